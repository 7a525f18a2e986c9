/*
 * Keeps a local SQLite database of four tables: users, conversations, conversation items and
 * flagged items. Each table stores a JSON text blob under a unique string id, and the two item
 * tables also keep a conversation id and a creation time. SQLiteOpenHelper calls onCreate when the
 * file is first made and onUpgrade when the stored version is older than 5; onUpgrade drops and
 * rebuilds every table, losing all rows. The public database field is shared state that
 * getDatabase, createTables and dropTables open lazily through openDatabase whenever isOpen
 * reports it unset or closed.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CircuitDatabaseHelper extends SQLiteOpenHelper {
    public static final String TAG = CircuitDatabaseHelper.class.getSimpleName();
    private static final String DATABASE_NAME = "circuit_db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing file, which
     * discards all stored rows.
     */
    private static final int DATABASE_VERSION = 5;

    /**
     * Stays null until openDatabase assigns it, and may later hold a closed handle, which isOpen
     * detects.
     */
    public SQLiteDatabase database;

    public CircuitDatabaseHelper(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // The id column is UNIQUE NOT NULL, so an insert that repeats an existing userId violates
        // the constraint.
        final String createCircuitUserTableQuery = "CREATE TABLE circuit_user (" +
                "_id INTEGER PRIMARY KEY, " +
                "userId VARCHAR(255) NOT NULL UNIQUE, " +
                "userJson TEXT NOT NULL " +
                ");";
        db.execSQL(createCircuitUserTableQuery);

        final String createCircuitConversationTableQuery = "CREATE TABLE circuit_conversation (" +
                "_id INTEGER PRIMARY KEY, " +
                "conversationId VARCHAR(255) NOT NULL UNIQUE, " +
                "conversationJson TEXT NOT NULL " +
                ");";
        db.execSQL(createCircuitConversationTableQuery);

        // convId has no foreign-key clause, so SQLite never checks it against circuit_conversation
        // rows.
        final String createCircuitConversationItemTableQuery = "CREATE TABLE circuit_conversation_item (" +
                "_id INTEGER PRIMARY KEY, " +
                "itemId VARCHAR(255) UNIQUE NOT NULL, " +
                "convId VARCHAR(255) NOT NULL, " +
                "creationTime BIGINT NOT NULL, " +
                "conversationItemJson TEXT NOT NULL " +
                ");";
        db.execSQL(createCircuitConversationItemTableQuery);

        final String createCircuitFlaggedItemTableQuery = "CREATE TABLE circuit_flagged_item (" +
                "_id INTEGER PRIMARY KEY, " +
                "itemId VARCHAR(255) UNIQUE NOT NULL, " +
                "convId VARCHAR(255) NOT NULL, " +
                "creationTime BIGINT NOT NULL, " +
                "flaggedItemJson TEXT NOT NULL " +
                ");";
        db.execSQL(createCircuitFlaggedItemTableQuery);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        AppLogger.warning(CircuitDatabaseHelper.class.getName(), TextHelper.concatWithInts(
                "Upgrading database from version ",
                oldVersion,
                " to ",
                newVersion,
                ", which will drop all existing db's."));

        // IF EXISTS lets each drop succeed even when the table is already gone, for example after
        // dropTables.
        db.execSQL("DROP TABLE IF EXISTS circuit_user");
        db.execSQL("DROP TABLE IF EXISTS circuit_conversation");
        db.execSQL("DROP TABLE IF EXISTS circuit_conversation_item");
        db.execSQL("DROP TABLE IF EXISTS circuit_flagged_item");
        // Running onCreate after the drops leaves the new schema in place, but with no rows.
        onCreate(db);
    }

    /**
     * Repeats the onCreate schema on the shared handle and returns false only when opening fails.
     * Plain CREATE TABLE without IF NOT EXISTS throws SQLException if the tables already exist.
     */
    public boolean createTables() {
        if (!isOpen()) {
            try {
                openDatabase();
            } catch (Exception e) {
                AppLogger.warning(TAG, "Failed to init database. No open database connection.");
                return false;
            }
        }

        final String createCircuitUserTableQuery = "CREATE TABLE circuit_user (" +
                "_id INTEGER PRIMARY KEY, " +
                "userId VARCHAR(255) NOT NULL UNIQUE, " +
                "userJson TEXT NOT NULL " +
                ");";
        database.execSQL(createCircuitUserTableQuery);

        final String createCircuitConversationTableQuery = "CREATE TABLE circuit_conversation (" +
                "_id INTEGER PRIMARY KEY, " +
                "conversationId VARCHAR(255) NOT NULL UNIQUE, " +
                "conversationJson TEXT NOT NULL " +
                ");";
        database.execSQL(createCircuitConversationTableQuery);

        final String createCircuitConversationItemTableQuery = "CREATE TABLE circuit_conversation_item (" +
                "_id INTEGER PRIMARY KEY, " +
                "itemId VARCHAR(255) UNIQUE NOT NULL, " +
                "convId VARCHAR(255) NOT NULL, " +
                "creationTime BIGINT NOT NULL, " +
                "conversationItemJson TEXT NOT NULL " +
                ");";
        database.execSQL(createCircuitConversationItemTableQuery);

        final String createCircuitFlaggedItemTableQuery = "CREATE TABLE circuit_flagged_item (" +
                "_id INTEGER PRIMARY KEY, " +
                "itemId VARCHAR(255) UNIQUE NOT NULL, " +
                "convId VARCHAR(255) NOT NULL, " +
                "creationTime BIGINT NOT NULL, " +
                "flaggedItemJson TEXT NOT NULL " +
                ");";
        database.execSQL(createCircuitFlaggedItemTableQuery);
        return true;
    }

    /**
     * Removes all four tables without recreating them, so createTables has to run before they can
     * be used again.
     */
    public boolean dropTables() {
        if (!isOpen()) {
            try {
                openDatabase();
            } catch (Exception e) {
                AppLogger.warning(TAG, "Failed to delete database. No open database connection.");
                return false;
            }
        }

        database.execSQL("DROP TABLE IF EXISTS circuit_user");
        database.execSQL("DROP TABLE IF EXISTS circuit_conversation");
        database.execSQL("DROP TABLE IF EXISTS circuit_conversation_item");
        database.execSQL("DROP TABLE IF EXISTS circuit_flagged_item");
        return true;
    }

    /**
     * Unlike createTables and dropTables, this method does not catch a failure to open, so the
     * SQLException reaches the caller.
     */
    public SQLiteDatabase getDatabase() {
        if (!isOpen()) {
            openDatabase();
        }
        return database;
    }

    public boolean isOpen() {
        // The null test comes first because database stays null until openDatabase has run once.
        return (database != null && database.isOpen());
    }

    public void openDatabase() throws SQLException {
        // getWritableDatabase is where SQLiteOpenHelper runs onCreate or onUpgrade, so schema work
        // happens on the first open.
        database = getWritableDatabase();
    }
}
