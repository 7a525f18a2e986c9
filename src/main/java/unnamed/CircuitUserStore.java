/*
 * Stores encrypted user JSON in the circuit_user table, one row per userId, as one all-or-nothing
 * batch inside a single transaction. Pairs are inserted in array order, and the first failed
 * insert stops the loop. When that happens, or when anything throws, the transaction ends without
 * being marked successful, so SQLite rolls back every row of the batch. The result is true only
 * when every insert returned a row id and ending the transaction did not throw.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;

public class CircuitUserStore {

    public static final String TAG = "p03";
    public final CircuitDatabaseHelper database;
    public final Encryptor encryptor;

    public CircuitUserStore(CircuitDatabaseHelper database, Encryptor encryptor) {
        this.database = database;
        this.encryptor = encryptor;
    }

    public final boolean insertCircuitUsers(String[] jsonArray, String[] userIds, int onConflict) {
        // The two arrays are paired by index, so both must pass the ConversationUtils.isEmptyArray
        // check and have equal lengths. Otherwise the method returns false before a transaction is
        // opened.
        if (ConversationUtils.isEmptyArray(jsonArray) || ConversationUtils.isEmptyArray(userIds) || jsonArray.length != userIds.length) {
            AppLogger.warning(TAG, "insert: incorrect arguments");
            return false;
        }
        boolean success = false;
        this.database.getDatabase().beginTransactionNonExclusive();
        try{
            for (int i = 0; i < jsonArray.length; i++) {
                String json = jsonArray[i];
                String userId = userIds[i];
                long rowId;
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("userId", userId);
                    contentValues.put("userJson", this.encryptor.encrypt(json));
                    // onConflict is handed straight to SQLiteDatabase.insertWithOnConflict. That
                    // call returns -1 when the row was not inserted.
                    rowId = this.database.getDatabase().insertWithOnConflict("circuit_user", null, contentValues, onConflict);
                } catch (SQLiteException e) {
                    AppLogger.errorWithThrowable(TAG, e);
                    rowId = -1L;
                }
                if (rowId == -1) {
                    success = false;
                } else {
                    success = true;
                }
                if (success == false) {
                    break;
                }
            }
            // Only a loop that finished with every insert succeeding marks the transaction for
            // commit. With an empty loop this line is never reached, because the argument check
            // already returned.
            if (success) {
                this.database.getDatabase().setTransactionSuccessful();
            }
        } finally {
            // This runs even when an exception leaves the loop, so the transaction is always
            // closed. An unmarked transaction is rolled back here.
            if (this.database.getDatabase().inTransaction()) {
                try {
                    this.database.getDatabase().endTransaction();
                } catch (SQLiteException e2) {
                    AppLogger.errorWithThrowable(TAG, e2);
                    // a failed commit counts as a failed insert
                    success = false;
                }
            }
        }
        return success;
    }
}
