/*
 * Holds a list of FeatureMessage items plus a name, a time, a duration and a status. The static
 * setters change a given instance in place and set bits in bitField0, which the has-methods test.
 * Item edits run ensureItemsIsMutable first, so the shared empty list is copied before any change.
 */
package unnamed;

import java.util.List;

public final class EventBatch extends GeneratedLiteMessage<EventBatch, EventBatchBuilder> implements MessageLiteOrBuilder {
    private final static EventBatch DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 for name, 2 for time, 4 for duration and 8 for status; the setters shown
     * only OR bits in and never clear them.
     */
    private int bitField0;
    private MutableProtoList<FeatureMessage> items;
    private String name;
    private long timeMillis;
    private long durationMillis;
    private int status;

    static {
        DEFAULT_INSTANCE = new EventBatch();
        GeneratedLiteMessage.registerDefaultInstance(EventBatch.class, DEFAULT_INSTANCE);
    }

    public EventBatch() {
        // Every new instance shares the one EMPTY_LIST, so each item edit must go through
        // ensureItemsIsMutable.
        items = (MutableProtoList<FeatureMessage>) (MutableProtoList) EmptyProtobufList.EMPTY_LIST;
        name = "";
    }

    public static EventBatchBuilder newBuilder() {
        return (EventBatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static EventBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void ensureItemsIsMutable() {
        MutableProtoList<FeatureMessage> item = this.items;
        // A list that cannot be modified, such as the shared empty one, is swapped for a mutable
        // copy; a modifiable list is edited in place.
        if (!item.isModifiable()) {
            this.items = mutableCopy(item);
        }
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        Object[] objArr;
        // The operation number is shifted down by one, so i = 4 lands on case 3 and returns a new
        // EventBatch, and i = 6 returns the shared default; unknown numbers give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                objArr = new Object[]{"", "", FeatureMessage.class, "", "", "", ""};
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new EventBatch();
            case 4:
                return new EventBatchBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final FeatureMessage getItem(int i) {
        return items.get(i);
    }

    public final List<FeatureMessage> getItemsList() {
        // Returns the field itself, so the caller sees later in-place edits made through the
        // static item methods.
        return items;
    }

    public static void setItem(EventBatch event, int position, FeatureMessage value) {
        // Throws NullPointerException on a null value before the list is touched, so a failed call
        // leaves the message unchanged.
        value.getClass();
        event.ensureItemsIsMutable();
        event.items.set(position, value);
    }

    public static void addItem(EventBatch event, FeatureMessage value) {
        value.getClass();
        event.ensureItemsIsMutable();
        event.items.add(value);
    }

    public static void addAllItems(EventBatch event, Iterable iterable) {
        event.ensureItemsIsMutable();
        ListUtils.addAll(iterable, event.items);
    }

    public static void removeItem(EventBatch event, int index) {
        event.ensureItemsIsMutable();
        event.items.remove(index);
    }

    public static void clearItems(EventBatch event) {
        // Points back at the shared empty list instead of clearing in place, so a list returned
        // earlier by getItemsList keeps its items.
        event.items = (MutableProtoList<FeatureMessage>) (MutableProtoList) EmptyProtobufList.EMPTY_LIST;
    }

    public final String getName() {
        return name;
    }

    public static void setName(EventBatch event, String value) {
        // The null check runs before the bit is set, so a null name leaves both bit 1 and the
        // field unchanged.
        value.getClass();
        event.bitField0 |= 1;
        event.name = value;
    }

    public static void setTimeMillis(EventBatch event, long value) {
        event.bitField0 |= 2;
        event.timeMillis = value;
    }

    public final boolean hasTimeMillis() {
        if ((bitField0 & 2) != 0) {
            return true;
        }
        return false;
    }

    public final long getTimeMillis() {
        return timeMillis;
    }


    public static void setDurationMillis(EventBatch event, long value) {
        event.bitField0 |= 4;
        event.durationMillis = value;
    }

    public final boolean hasDurationMillis() {
        if ((bitField0 & 4) != 0) {
            return true;
        }
        return false;
    }

    public final long getDurationMillis() {
        return durationMillis;
    }


    public final boolean hasStatus() {
        if ((bitField0 & 8) != 0) {
            return true;
        }
        return false;
    }

    public final int getStatus() {
        return status;
    }
}
