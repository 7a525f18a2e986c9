package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.torrovo.circuit.device.storage.db.SortMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Store for conversation items.
 *
 * This class also implements a size control mechanism. When the store holds at least
 * {@link #STORE_SIZE_CAPACITY} items, items are deleted from it before new items are inserted.
 */
public final class ConversationItemStore {

    /**
     * The tag for Logging.
     */
    public static final String TAG = "m03";

    /**
     * The maximum number of items the store may hold.
     */
    private static final int STORE_SIZE_CAPACITY = 5000;

    /**
     * The offset of items that are deleted when the maximum number of items is saved in the store.
     */
    private static final int STORE_SIZE_OFFSET = 500;

    /**
     * The columns of the store.
     */
    public static final String[] COLUMNS = new String[]{"_id",
            "itemId",
            "convId",
            "creationTime",
            "conversationItemJson"};

    /**
     * The {@link CircuitDatabaseHelper} instance for the store.
     */
    public final CircuitDatabaseHelper dbHelper;

    /**
     * The encryptor instance for the store.
     */
    public final Encryptor encryptor;

    /**
     * Constructor for the class.
     *
     * @param dbHelper  The {@link CircuitDatabaseHelper} to use for the Store
     * @param encryptor The {@link Encryptor} to use for the Store
     */
    public ConversationItemStore(CircuitDatabaseHelper dbHelper, Encryptor encryptor) {
        this.dbHelper = dbHelper;
        this.encryptor = encryptor;
    }

    /**
     * Deletes items from the database.
     *
     * @param itemIds The item IDs to be deleted.
     * @return {@code true} if the all passed items were successfully deleted, {@code false} if at
     * least one item could not be deleted or the transaction could not be ended.
     */
    public boolean deleteItems(String[] itemIds) {
        // A null or empty array is rejected before any transaction is opened.
        if (ConversationUtils.isEmptyArray(itemIds)) {
            AppLogger.warning(TAG, "delete: incorrect arguments");
            return false;
        }
        boolean result = false;
        dbHelper.getDatabase().beginTransactionNonExclusive();
        try {
            for (String itemId : itemIds) {

                String whereClause = "itemId=?";
                String[] whereArgs = new String[]{itemId};
                int deleted = dbHelper.getDatabase()
                        .delete("circuit_conversation_item", whereClause,
                                whereArgs);
                // Holds only the outcome of the current id. An id that matches no row counts as a
                // failure, including an id repeated in the array whose row is already gone.
                result = deleted > 0;

                // The first failure stops the loop, and because the transaction is then not marked
                // successful, every delete done so far is rolled back.
                if (!result) {
                    break;
                }
            }
            if (result) {
                dbHelper.getDatabase().setTransactionSuccessful();
            }
        } finally {
            // Ending without setTransactionSuccessful rolls the whole batch back.
            if (dbHelper.getDatabase().inTransaction()) {
                try {
                    dbHelper.getDatabase().endTransaction();
                } catch (SQLiteException e) {
                    AppLogger.errorWithThrowable(TAG, e);
                    // A failure while committing reports false even when every delete matched a
                    // row.
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Insert a conversation item into the table.
     *
     * @param json             The json representation of the item to insert the database.
     * @param itemId           The ID of the item.
     * @param conversationId   The ID of the conversation the item belongs to.
     * @param creationTime     The creation time of the item to insert the database.
     * @param conflictResolver The conflict algorithm passed to {@code insertWithOnConflict}
     * @return The ID of the item at the database or -1 if the item could not be inserted
     */
    public final long insertItem(String json, String itemId, String conversationId, long creationTime,
                                 int conflictResolver) {

        // Stays -1 when encryption or the insert throws, since both are caught below.
        long itemIdInDb = -1;

        try {
            ContentValues itemValues = new ContentValues();
            itemValues.put("itemId", itemId);
            itemValues.put("convId", conversationId);
            itemValues.put("creationTime", creationTime);
            // Only the JSON payload is encrypted; itemId, convId and creationTime stay plain so
            // they can be matched and sorted in SQL.
            String encryptedJson = encryptor.encrypt(json);
            itemValues.put("conversationItemJson", encryptedJson);

            itemIdInDb = dbHelper.getDatabase()
                    .insertWithOnConflict("circuit_conversation_item", null,
                            itemValues, conflictResolver);
        } catch (Exception e) {
            AppLogger.errorWithThrowable(TAG, e);
        }
        return itemIdInDb;
    }

    /**
     * Insert conversation items into the table.
     *
     * @param jsonArray            The json representation of the item to insert the database.
     * @param itemIds              The IDs of the items.
     * @param conversationIds      The IDs of the conversations the items belong to.
     * @param creationTimeForItems The time stamps of the items.
     * @param conflictResolver     The conflict algorithm passed to {@code insertWithOnConflict}
     * @return {@code true} if the items were inserted successfully, {@code false} otherwise.
     */
    public final boolean insertItems(String[] jsonArray, String[] itemIds, String[] conversationIds,
                                     long[] creationTimeForItems, int conflictResolver) {
        // Element i of each of the four arrays describes the same item, so all four must be
        // non-empty and equally long.
        if (ConversationUtils.isEmptyArray(jsonArray)
                || ConversationUtils.isEmptyArray(itemIds)
                || ConversationUtils.isEmptyArray(conversationIds)
                || ConversationUtils.isEmptyLongArray(creationTimeForItems)
                || jsonArray.length != itemIds.length
                || jsonArray.length != conversationIds.length
                || jsonArray.length != creationTimeForItems.length) {

            AppLogger.warning(TAG, "insert: invalid arguments");
            return false;
        }

        // Trimming runs before the batch transaction and commits on its own, so rows it removes
        // stay removed even if the inserts below fail.
        checkDbSize();

        boolean result = false;
        dbHelper.getDatabase().beginTransactionNonExclusive();
        try {
            for (int i = 0; i < jsonArray.length; i++) {
                // insertItem catches its own exceptions, so -1 is the only failure signal. The
                // first failure stops the loop and rolls back the whole batch.
                result = insertItem(jsonArray[i], itemIds[i], conversationIds[i],
                        creationTimeForItems[i], conflictResolver) != -1;
                if (!result) {
                    break;
                }
            }
            if (result) {
                dbHelper.getDatabase().setTransactionSuccessful();
            }
        } finally {
            if (dbHelper.getDatabase().inTransaction()) {
                try {
                    dbHelper.getDatabase().endTransaction();
                } catch (SQLiteException e) {
                    AppLogger.errorWithThrowable(TAG, e);
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Checks the DB size and deletes items from the DB if at least the capacity is stored.
     */
    private void checkDbSize() {
        Cursor cursor = dbHelper.getDatabase().rawQuery("SELECT count(*) FROM circuit_conversation_item", null);
        if (cursor == null) {
            AppLogger.warning(TAG, "checkDbSize: count cursor is null");
        } else {
            int size = 0;
            try {
                // If the count cannot be read, size stays 0 and no trimming happens.
                cursor.moveToFirst();
                size = cursor.getInt(0);
            } catch (Exception e) {
                AppLogger.errorWithThrowable(TAG, e);
            } finally {
                cursor.close();
            }
            // Example: at 5000 rows, 5000 - 5000 + 500 = 500 are removed, leaving 4500. At 5200
            // rows, 700 are removed, also leaving 4500.
            if (size >= STORE_SIZE_CAPACITY) {
                AppLogger.info(TAG, "checkDbSize: conversation item table exceeded " +
                        STORE_SIZE_CAPACITY + " items");

                int itemsToDelete = size - STORE_SIZE_CAPACITY + STORE_SIZE_OFFSET;

                List<String> toDelete = new ArrayList<>(itemsToDelete);

                Cursor deletes = dbHelper.getDatabase().query("circuit_conversation_item",
                        new String[]{"itemId",
                                "creationTime"}, null, null, null,
                        null, "creationTime ASC", String.valueOf(itemsToDelete));
                // A null cursor skips trimming for this call.
                if (deletes == null) {
                    AppLogger.warning(TAG, "checkDbSize: delete cursor is null");
                } else {
                    try {
                        if (deletes.moveToFirst()) {
                            int itemIdIndex = deletes.getColumnIndex("itemId");
                            while (!deletes.isAfterLast()) {
                                toDelete.add(deletes.getString(itemIdIndex));
                                deletes.moveToNext();
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.errorWithThrowable(TAG, e);
                    } finally {
                        deletes.close();
                    }

                    // An empty list makes deleteItems return false without touching the table.
                    // Because deleteItems is all-or-nothing, one unmatched id keeps every row.
                    deleteItems(toDelete.toArray(new String[0]));
                }
            }
        }
    }
}
