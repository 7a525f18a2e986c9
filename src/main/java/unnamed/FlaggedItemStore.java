package unnamed;

import android.content.ContentValues;

/**
 * Store for the user's flagged items: the circuit_flagged_item table.
 */
public final class FlaggedItemStore {

    public static final String TAG = "FlaggedItemStore";

    public final CircuitDatabaseHelper dbHelper;
    public final Encryptor encryptor;

    public FlaggedItemStore(CircuitDatabaseHelper dbHelper, Encryptor encryptor) {
        this.dbHelper = dbHelper;
        this.encryptor = encryptor;
    }

    /**
     * Inserts one flagged item, keyed by its mapping id (the column that deletes match).
     *
     * @return the row id, or -1 if the item could not be inserted
     */
    public long put(String json, String mappingId, String itemId, long creationTime, int conflictResolver) {
        try {
            ContentValues values = new ContentValues();
            values.put("itemId", mappingId);
            values.put("convId", itemId);
            values.put("creationTime", creationTime);
            values.put("flaggedItemJson", encryptor.encrypt(json));
            return dbHelper.getDatabase().insertWithOnConflict("circuit_flagged_item", null, values, conflictResolver);
        } catch (Exception e) {
            AppLogger.errorWithThrowable(TAG, e);
            return -1L;
        }
    }
}
