/*
 * Turns every remaining row of a query cursor into an EventRecord and appends it to a list shared
 * with the caller. Each row gives the event id, context name, transport number, timestamp, an
 * optional encoding name, and a flag that says whether the payload bytes sit inline in the row or
 * in the event_payloads table. Chunked payloads are fetched with a second query and joined before
 * the event is built. The method returns null, because its result is the list it fills.
 */
package unnamed;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;

public final class CursorEventMapper implements EventStore.RepositoryListener {

    /**
     * Used only for the follow-up query on event_payloads when a row's payload is not inline.
     */
    public final EventStore database;
    /**
     * Output list; records are appended in cursor order and earlier contents are kept.
     */
    public final List<EventRecord> events;
    public final EventStoreConfig eventStoreConfig;

    public CursorEventMapper(EventStore database, List<EventRecord> events,
                      EventStoreConfig eventStoreConfig) {
        this.database = database;
        this.events = events;
        this.eventStoreConfig = eventStoreConfig;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        PayloadEncoding defaultEncoding = EventStore.DEFAULT_ENCODING;
        // Reads from the cursor's current position through to its end. The cursor is not closed
        // here.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);

            // Column 7 holds a flag: nonzero means column 5 holds the whole payload, zero means
            // the bytes are split into chunks elsewhere.
            boolean inlinePayload = cursor.getInt(7) != 0;

            StoredEventImpl.Builder builder = new StoredEventImpl.Builder();
            // The builder gets an empty metadata map, since no metadata columns are read.
            builder.metadata = new HashMap<>();
            builder.contextName(cursor.getString(1));
            builder.transportNumber(cursor.getLong(2));
            builder.timestamp(cursor.getLong(3));

            if (inlinePayload) {
                // A null encoding name falls back to EventStore.DEFAULT_ENCODING.
                String payloadNamespace = cursor.getString(4);
                builder.payload(
                        new EventPayload(
                                payloadNamespace == null
                                        ? EventStore.DEFAULT_ENCODING
                                        : new PayloadEncoding(payloadNamespace),
                                cursor.getBlob(5)));
            } else {
                // The payload is stored in chunks in a separate table.
                String payloadNamespace = cursor.getString(4);
                // Ordering by sequence_num lets the concatenator rebuild the payload in order;
                // chunks with sequence numbers 0, 1 and 2 are joined as 0+1+2.
                builder.payload(
                        new EventPayload(
                                payloadNamespace == null
                                        ? EventStore.DEFAULT_ENCODING
                                        : new PayloadEncoding(payloadNamespace),
                                (byte[]) EventStore.readBytes(database.getDatabase()
                                        .query("event_payloads", new String[]{"bytes"},
                                                "event_id = ?", new String[]{String.valueOf(eventId)},
                                                null, null, "sequence_num"),
                                        BlobConcatenator.INSTANCE)));
            }

            // Column 6 may be SQL NULL; then the builder's default correlative number is kept.
            if (!cursor.isNull(6)) {
                builder.correlativeTransportNumber = cursor.getInt(6);
            }

            StoredEvent event = builder.build();
            // The row id from column 0 is kept next to the built event, so each record can point
            // back to its row.
            EventRecord record = new EventRecord(eventId, eventStoreConfig, event);
            events.add(record);
        }
        return null;
    }
}
