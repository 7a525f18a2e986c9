/*
 * Serves a script-facing local storage interface backed by the LocalStoreManager's stores, SQLite
 * tables and shared preferences. Most handlers take arrays of JSON text, read or write rows, and
 * then settle a JSDeferred or invoke a JSCallback; the Sync variants return or write directly.
 * Rows are decrypted with each store's encryptor on read. Results go back as JSON text built by
 * formatArray, and error messages as quoted strings built by quote. Batch writes and deletes run
 * in one non-exclusive transaction that is committed only when every row succeeds.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.torrovo.circuit.device.storage.db.SortMode;
import com.torrovo.circuit.sdk.core.js.JSCallback;
import com.torrovo.circuit.sdk.core.js.JSDeferred;
import com.torrovo.circuit.sdk.core.js.handlers.LocalStoreSvcHandler;
import com.torrovo.circuit.service.LocalStoreManager;

import android.database.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

import net.mirivio.protobuf.user.User;

import org.json.JSONException;

public final class LocalStoreSvcHandlerImpl implements LocalStoreSvcHandler {

	/**
	 * Log tag for handler-level warnings; messages about a specific store use that store's own TAG
	 * instead.
	 */
	public static final String TAG = "gw4";
	/**
	 * Supplies every store used here: localStorage to open and rebuild tables, preferenceStore,
	 * cacheStore, loginStore and mediaStore for table access, sharedPreferences for key-value
	 * pairs, clock for JSON parsing and settings for the stored user.
	 */
	public final LocalStoreManager manager;

	public LocalStoreSvcHandlerImpl(final LocalStoreManager
	                                                manager) {
		super();
		this.manager = manager;
	}

	/**
	 * Resolves only if openDatabase does not throw and isOpen is true afterwards, so both a thrown
	 * failure and a silent one lead to rejection.
	 */
	@Override
	public void initIndexedDb(final JSDeferred callback) {
		/* try to open cache */
		try {
			manager.localStorage.openDatabase();
		} catch (SQLException e) {
			AppLogger.errorWithThrowable(TAG, e);
			callback.reject(quote("a SQL error occurred"));
			return;
		}

		/* check if open succeeded */
		if (!manager.localStorage.isOpen()) {
			AppLogger.warning(TAG, "initIndexedDb: unable to initialized DB");
			callback.reject(quote("unable to initialized DB"));
			return;
		}

		// Values passed to resolve and reject are literal script text, not plain strings: this is
		// why success sends the literal undefined and error messages go through quote.
		callback.resolve("undefined");
	}

	@Override
	public void getObject(final String e,
	                                       final JSCallback r) {
		// The stored value is wrapped in a one-element array, which becomes the callback's
		// argument list.
		r.invoke(new String[]{manager.getStoredValue(e)});
	}

	///////////////////////////////////////
	////////// CACHED DB CRUD /////////////
	///////////////////////////////////////

	@Override
	public boolean isCachingDisabled() {
		return false;
	}

	@Override
	public void addUsers(final String[]
		                         storeNames,
			                         final String[] objects,
	                                          final JSDeferred callback) {
		// addUsers passes 1 and putUsers passes 5 as the last argument; that value is the only
		// difference between the two methods.
		if (!manager.preferenceStore.insertCircuitUsers(objects, storeNames, 1)) {
			AppLogger.warning(TAG, "addUsers: unable to add users to DB");
			callback.reject(quote("unable to add users to DB"));
			return;
		}

		// The resolved value echoes the input objects as a JSON array; it is not read back from
		// the DB.
		callback.resolve(formatArray(objects));
	}

	@Override
	public void addConversationItems(final String[]
		                                         storeNames,
	                                                  final String[] objectId,
	                                                  final long[] index,
		                                                                                 final String[]
			                                                                                 objects,
	                                                  final JSDeferred callback) {
		// Arguments are passed in a different order from this method's parameters, with objects
		// first. The arrays are handed over without any length check here.
		if (!manager.cacheStore.insertItems(objects, storeNames, objectId,
		                 index, 1)) {
			AppLogger.warning(TAG, "addConversationItems: unable to add conversation items to DB");
			callback.reject(quote("unable to add conversation items to DB"));
			return;
		}

		callback.resolve(formatArray(objects));
	}

	@Override
	public void putUsers(final String[]
		                          storeNames,
			                          final String[] objects,
	                                           final JSDeferred callback) {
		if (!manager.preferenceStore.insertCircuitUsers(objects, storeNames, 5)) {
			AppLogger.warning(TAG, "putUsers: unable to put users to DB");
			callback.reject(quote("unable to put users to DB"));
			return;
		}

		callback.resolve(formatArray(objects));
	}

	@Override
	public void putConversationItems(final String[] storeNames, final String[] objectId,
	                                                  final long[] index,
			                                                                               final String[] objects,
	                                                  final JSDeferred callback) {
		if (!manager.cacheStore.insertItems(objects, storeNames, objectId,
		                 index, 5)) {
			AppLogger.warning(TAG, "putConversationItems: unable to put conversation items to DB");
			callback.reject(quote("unable to put conversation items to DB"));
			return;
		}

		callback.resolve(formatArray(objects));
	}

	@Override
	public void clearIndexedDb(final JSDeferred callback) {
		// Order matters: tables are recreated only after the drop succeeds, and each failure
		// rejects with its own message. Success resolves with the literal null.
		AppLogger.debug("LocalStoreManager", "clearCache");
		if (!manager.localStorage.dropTables()) {
			AppLogger.warning(TAG, "clearIndexedDb: unable to clear DB");
			callback.reject(quote("unable to clear DB"));
			return;
		}

		AppLogger.debug("LocalStoreManager", "createCache");
		if (!manager.localStorage.createTables()) {
			AppLogger.warning(TAG, "clearIndexedDb: unable to create DB");
			callback.reject(quote("unable to create DB"));
			return;
		}

		callback.resolve("null");
	}

	@Override
	public void getAllUsers(JSDeferred callback) {
		// Reads the userJson column of every circuit_user row directly and decrypts each value.
		// allUsers stays null when the cursor is null or any row throws, and only that null causes
		// a rejection. An empty table gives an empty array, which resolves as "[]".
		CircuitUserStore users = manager.preferenceStore;
		Cursor cursor = users.database.getDatabase()
				.query("circuit_user", new String[]{"userJson"}, null, null, null, null, null);
		String[] allUsers = null;
		if (cursor == null) {
			AppLogger.warning(CircuitUserStore.TAG, "getAll: cursor is null");
		} else {
			try {
				List<String> found = new ArrayList<>(cursor.getCount());
				// moveToFirst returns false on an empty cursor, so the loop is skipped and the
				// list stays empty.
				if (cursor.moveToFirst()) {
					// The column index is looked up once, because every row has the same
					// projection.
					int columnIndex = cursor.getColumnIndex("userJson");
					while (!cursor.isAfterLast()) {
						found.add(users.encryptor.decrypt(cursor.getString(columnIndex)));
						cursor.moveToNext();
					}
				}
				allUsers = found.toArray(new String[0]);
			} catch (Exception e) {
				AppLogger.errorWithThrowable(CircuitUserStore.TAG, e);
			} finally {
				// The cursor is closed even when a decrypt throws.
				cursor.close();
			}
		}

		if (allUsers == null) {
			AppLogger.warning(TAG, "getAllUsers: unable to retrieve users from DB");
			callback.reject(quote("unable to retrieve users from DB"));
			return;
		}

		callback.resolve(formatArray(allUsers));
	}

	@Override
	public void getItemsForConversations(final String[]
		                                             conversationIdList, final JSDeferred callback) {

		// Builds one JSON object per id, {"convId":<id>,"items":[...]}. The id text is placed into
		// the JSON exactly as passed, with no quotes added here. For example, ids [a, b], where a
		// has items X and Y and b has none, resolve as [{"convId":a,"items":[X,Y]}]. This method
		// never rejects: read failures only shrink the result.
		List<String> toRet = new ArrayList<>(conversationIdList.length);
		for (String convId : conversationIdList) {
			ConversationItemStore items = manager.cacheStore;
			String[] convItems;
			// A null or empty id is not queried; it yields no items and so no entry in the result.
			if (StringUtils.isNullOrEmpty(convId)) {
				convItems = new String[0];
			} else {
				Cursor cursor = items.dbHelper.getDatabase()
						.query("circuit_conversation_item", ConversationItemStore.COLUMNS, "convId=?",
								new String[]{convId}, null, null, null);
				if (cursor == null) {
					AppLogger.warning(ConversationItemStore.TAG, "get: cursor is null");
					convItems = new String[0];
				} else {
					// The list is created outside the try, so if a decrypt fails partway, the
					// items read before the failure are still returned for that conversation.
					List<String> found = new ArrayList<>(cursor.getCount());
					try {
						if (cursor.moveToFirst()) {
							int columnIndex = cursor.getColumnIndex("conversationItemJson");
							while (!cursor.isAfterLast()) {
								found.add(items.encryptor.decrypt(cursor.getString(columnIndex)));
								cursor.moveToNext();
							}
						}
					} catch (Exception e) {
						AppLogger.errorWithThrowable(ConversationItemStore.TAG, e);
					} finally {
						cursor.close();
					}
					convItems = found.toArray(new String[0]);
				}
			}

			// conversations without items are left out of the result
			if (convItems.length != 0) {
				StringBuilder builder = new StringBuilder(
						TextHelper.concatThree("{\"convId\":", convId, ",\"items\":["));
				for (String item : convItems) {
					builder.append(item);
					builder.append(',');
				}
				// remove last comma
				builder.setLength(builder.length() - 1);
				toRet.add(builder.append("]}").toString());
			}
		}

		callback.resolve(formatArray(toRet.toArray(new String[0])));

	}

	@Override
	public void getAllConversations(JSDeferred callback) {
		// Follows the same pattern as getAllUsers on the circuit_conversation table: any read
		// failure or a null cursor rejects, and an empty table resolves as "[]".
		ConversationStore conversations = manager.loginStore;
		Cursor cursor = conversations.dbHelper.getDatabase()
				.query("circuit_conversation", new String[]{"conversationJson"}, null, null, null, null, null);
		String[] allConversations = null;
		if (cursor == null) {
			AppLogger.warning(ConversationStore.TAG, "getAll: cursor is null");
		} else {
			try {
				List<String> found = new ArrayList<>(cursor.getCount());
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex("conversationJson");
					while (!cursor.isAfterLast()) {
						found.add(conversations.encryptor.decrypt(cursor.getString(columnIndex)));
						cursor.moveToNext();
					}
				}
				allConversations = found.toArray(new String[found.size()]);
			} catch (Exception e) {
				AppLogger.errorWithThrowable(ConversationStore.TAG, e);
			} finally {
				cursor.close();
			}
		}

		if (allConversations == null) {
			AppLogger.warning(TAG, "getAllConversations: unable to retrieve conversations from DB");
			callback.reject(quote("unable to retrieve conversations from DB"));
			return;
		}

		callback.resolve(formatArray(allConversations));
	}

	/**
	 * Uses only the first matching row. A null or empty id, no match, a null cursor or a decrypt
	 * failure all leave conv null and lead to rejection.
	 */
	@Override
	public void getConversationByConvId(String convId, JSDeferred callback) {
		ConversationStore conversations = manager.loginStore;
		String conv = null;
		if (!StringUtils.isNullOrEmpty(convId)) {
			Cursor cursor = conversations.dbHelper.getDatabase()
					.query("circuit_conversation", ConversationStore.COLUMNS, "conversationId=?",
							new String[]{convId}, null, null, null);
			if (cursor == null) {
				AppLogger.warning(ConversationStore.TAG, "get: cursor is null");
			} else {
				try {
					if (cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndex("conversationJson");
						conv = conversations.encryptor.decrypt(cursor.getString(columnIndex));
					}
				} catch (Exception e) {
					AppLogger.errorWithThrowable(ConversationStore.TAG, e);
				} finally {
					cursor.close();
				}
			}
		}

		if (conv == null) {
			AppLogger.warning(TAG, "getConversationByConvId: unable to retrieve conversation from " +
					"DB");
			callback.reject(quote("unable to retrieve conversation from DB"));
			return;
		}

		// Resolves with the decrypted JSON itself, not wrapped in an array.
		callback.resolve(conv);
	}

	/**
	 * An empty or null id array is rejected before any transaction starts. Each delete must remove
	 * at least one row; the first one that removes none stops the loop and skips
	 * setTransactionSuccessful, so endTransaction rolls back the earlier deletes. For example,
	 * with [a, b, c] where b is absent, a is deleted, the delete of b returns 0, and a is
	 * restored. A duplicate id also rolls back the whole batch, because its second delete removes
	 * nothing.
	 */
	@Override
	public void deleteConversations(final String[] convIds, final JSDeferred callback) {
		ConversationStore conversations = manager.loginStore;
		boolean isDeleted;
		if (ConversationUtils.isEmptyArray(convIds)) {
			AppLogger.warning(ConversationStore.TAG, "delete: incorrect arguments");
			isDeleted = false;
		} else {
			conversations.dbHelper.getDatabase().beginTransactionNonExclusive();
			try {
				// stop at the first failed delete; commit only if every row was deleted
				isDeleted = false;
				for (String convId : convIds) {
					isDeleted = conversations.dbHelper.getDatabase()
							.delete("circuit_conversation", "conversationId=?", new String[]{convId}) > 0;
					if (!isDeleted) {
						break;
					}
				}
				if (isDeleted) {
					conversations.dbHelper.getDatabase().setTransactionSuccessful();
				}
			} catch (Throwable e) {
				if (conversations.dbHelper.getDatabase().inTransaction()) {
					try {
						conversations.dbHelper.getDatabase().endTransaction();
					} catch (SQLiteException endError) {
						AppLogger.errorWithThrowable(ConversationStore.TAG, endError);
					}
				}
				throw e;
			}
			// A transaction is ended only if one is still open on this thread. A failure to end it
			// is logged and turns success into failure, so a commit that did not complete is not
			// reported as done.
			if (conversations.dbHelper.getDatabase().inTransaction()) {
				try {
					conversations.dbHelper.getDatabase().endTransaction();
				} catch (SQLiteException e) {
					AppLogger.errorWithThrowable(ConversationStore.TAG, e);
					isDeleted = false;
				}
			}
		}

		if (!isDeleted) {
			AppLogger.warning(TAG, "deleteConversations: unable to delete conversations from DB");
			callback.reject(quote("unable to delete conversations from DB"));
			return;
		}

		// The resolved value echoes the requested ids, not the deleted rows.
		callback.resolve(formatArray(convIds));
	}

	@Override
	public void deleteConversationItems(final String[] itemIds, final JSDeferred callback) {
		boolean isDeleted = manager.cacheStore.deleteItems(itemIds);
		if (!isDeleted) {
			AppLogger.warning(TAG, "deleteConversationItems: unable to delete conversation items from DB");
			callback.reject(quote("unable to delete conversation items from DB"));
			return;
		}

		callback.resolve(formatArray(itemIds));
	}

	@Override
	public void getAllFlaggedItems(final String sortByCreationTimeOrder, final JSDeferred callback) {
		// Only a string equal to DESC's BL value selects descending order; any other value,
		// including null, selects ascending.
		SortMode sortMode = SortMode.DESC.getBLValue().equals(sortByCreationTimeOrder)
				? SortMode.DESC : SortMode.ASC;
		FlaggedItemStore flaggedItems = manager.mediaStore;
		// The ORDER BY text is "creationTime" followed directly by the SQL value of the sort mode,
		// with no separator added here. creationTime is in the projection but only flaggedItemJson
		// is read.
		Cursor cursor = flaggedItems.dbHelper.getDatabase()
				.query("circuit_flagged_item", new String[]{"flaggedItemJson", "creationTime"}, null, null,
						null, null, TextHelper.builderOf("creationTime").append(sortMode.getSQLlValue()).toString());
		String[] allItems = null;
		if (cursor == null) {
			AppLogger.warning(FlaggedItemStore.TAG, "getAll: cursor is null");
		} else {
			try {
				List<String> found = new ArrayList<>(cursor.getCount());
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex("flaggedItemJson");
					while (!cursor.isAfterLast()) {
						found.add(flaggedItems.encryptor.decrypt(cursor.getString(columnIndex)));
						cursor.moveToNext();
					}
				}
				allItems = found.toArray(new String[0]);
			} catch (Exception e) {
				AppLogger.errorWithThrowable(FlaggedItemStore.TAG, e);
			} finally {
				cursor.close();
			}
		}

		if (allItems == null) {
			AppLogger.warning(TAG, "getAllFlaggedItems: unable to retrieve conversation items from DB");
			callback.reject(quote("unable to retrieve conversation items from DB"));
			return;
		}

		callback.resolve(formatArray(allItems));
	}

	@Override
	public void putFlaggedItems(final String[] mappingIds, final String[] itemIds,
	                            final long[] creationTimeStamps, final String[]
			                            objects, final JSDeferred callback) {
		FlaggedItemStore flaggedItems = manager.mediaStore;
		boolean isStored;
		// Entry i of each of the four parallel arrays forms one row, so all of them must be
		// non-empty and of equal length. For example, 3 objects with 2 itemIds are rejected
		// without any write.
		if (!ConversationUtils.isEmptyArray(objects) && !ConversationUtils.isEmptyArray(mappingIds)
				&& !ConversationUtils.isEmptyArray(itemIds) && !ConversationUtils.isEmptyLongArray(creationTimeStamps)
				&& objects.length == mappingIds.length && objects.length == itemIds.length
				&& objects.length == creationTimeStamps.length) {
			flaggedItems.dbHelper.getDatabase().beginTransactionNonExclusive();
			isStored = false;
			try {
				// stop at the first failed insert; commit only if every row was stored
				for (int position = 0; position < objects.length; position++) {
					// A return value of -1 from put marks a failed row, which stops the loop and
					// leaves the transaction uncommitted, so earlier rows are rolled back.
					isStored = flaggedItems.put(objects[position], mappingIds[position], itemIds[position],
							creationTimeStamps[position], 5) != -1L;
					if (!isStored) {
						break;
					}
				}
				if (isStored) {
					flaggedItems.dbHelper.getDatabase().setTransactionSuccessful();
				}
			} catch (Throwable e) {
				if (flaggedItems.dbHelper.getDatabase().inTransaction()) {
					try {
						flaggedItems.dbHelper.getDatabase().endTransaction();
					} catch (SQLiteException endError) {
						AppLogger.errorWithThrowable(FlaggedItemStore.TAG, endError);
					}
				}
				throw e;
			}
			if (flaggedItems.dbHelper.getDatabase().inTransaction()) {
				try {
					flaggedItems.dbHelper.getDatabase().endTransaction();
				} catch (SQLiteException e) {
					AppLogger.errorWithThrowable(FlaggedItemStore.TAG, e);
					isStored = false;
				}
			}
		} else {
			AppLogger.warning(FlaggedItemStore.TAG, "put: incorrect arguments");
			isStored = false;
		}

		if (!isStored) {
			AppLogger.warning(TAG, "putFlaggedItems: unable to put conversation items to DB");
			callback.reject(quote("unable to put conversation items to DB"));
			return;
		}

		callback.resolve(formatArray(objects));
	}

	@Override
	public void deleteFlaggedItems(final String[] mappingIds, final JSDeferred callback) {
		FlaggedItemStore flaggedItems = manager.mediaStore;
		boolean isDeleted;
		if (ConversationUtils.isEmptyArray(mappingIds)) {
			AppLogger.warning(FlaggedItemStore.TAG, "delete: incorrect arguments");
			isDeleted = false;
		} else {
			flaggedItems.dbHelper.getDatabase().beginTransactionNonExclusive();
			try {
				// stop at the first failed delete; commit only if every row was deleted
				isDeleted = false;
				for (String itemId : mappingIds) {
					isDeleted = flaggedItems.dbHelper.getDatabase()
							.delete("circuit_flagged_item", "itemId=?", new String[]{itemId}) > 0;
					if (!isDeleted) {
						break;
					}
				}
				if (isDeleted) {
					flaggedItems.dbHelper.getDatabase().setTransactionSuccessful();
				}
			} catch (Throwable e) {
				if (flaggedItems.dbHelper.getDatabase().inTransaction()) {
					try {
						flaggedItems.dbHelper.getDatabase().endTransaction();
					} catch (SQLiteException endError) {
						AppLogger.errorWithThrowable(FlaggedItemStore.TAG, endError);
					}
				}
				throw e;
			}
			if (flaggedItems.dbHelper.getDatabase().inTransaction()) {
				try {
					flaggedItems.dbHelper.getDatabase().endTransaction();
				} catch (SQLiteException e) {
					AppLogger.errorWithThrowable(FlaggedItemStore.TAG, e);
					isDeleted = false;
				}
			}
		}

		if (!isDeleted) {
			AppLogger.warning(TAG, "deleteFlaggedItems: unable to delete conversation items from DB");
			callback.reject(quote("unable to delete conversation items from DB"));
			return;
		}

		callback.resolve(formatArray(mappingIds));
	}

	@Override
	public void getAllConversationItems(final String sortByCreationTimeOrder, JSDeferred callback) {
		SortMode sortMode = SortMode.DESC.getBLValue().equals(sortByCreationTimeOrder)
				? SortMode.DESC : SortMode.ASC;
		ConversationItemStore items = manager.cacheStore;
		Cursor cursor = items.dbHelper.getDatabase()
				.query("circuit_conversation_item", new String[]{"conversationItemJson", "creationTime"}, null,
						null, null, null,
						TextHelper.builderOf("creationTime").append(sortMode.getSQLlValue()).toString());
		String[] allItems = null;
		if (cursor == null) {
			AppLogger.warning(ConversationItemStore.TAG, "getAll: cursor is null");
		} else {
			try {
				List<String> found = new ArrayList<>(cursor.getCount());
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex("conversationItemJson");
					while (!cursor.isAfterLast()) {
						found.add(items.encryptor.decrypt(cursor.getString(columnIndex)));
						cursor.moveToNext();
					}
				}
				allItems = found.toArray(new String[0]);
			} catch (Exception e) {
				AppLogger.errorWithThrowable(ConversationItemStore.TAG, e);
			} finally {
				cursor.close();
			}
		}

		if (allItems == null) {
			AppLogger.warning(TAG, "getAllConversationItems: unable to retrieve conversation items from DB");
			callback.reject(quote("unable to retrieve conversation items from DB"));
			return;
		}

		callback.resolve(formatArray(allItems));
	}

	@Override
	public void putConversations(final String[] convIds, final String[] objects,
	                             final JSDeferred callback) {
		ConversationStore conversations = manager.loginStore;
		boolean isStored;
		// conversationId i is paired with object i, so both arrays must be non-empty and of equal
		// length.
		if (!ConversationUtils.isEmptyArray(objects) && !ConversationUtils.isEmptyArray(convIds)
				&& objects.length == convIds.length) {
			conversations.dbHelper.getDatabase().beginTransactionNonExclusive();
			try {
				// stop at the first failed insert; commit only if every row was stored
				isStored = false;
				for (int position = 0; position < objects.length; position++) {
					long rowId;
					try {
						ContentValues values = new ContentValues();
						values.put("conversationId", convIds[position]);
						// Each JSON object is encrypted before it is stored.
						values.put("conversationJson", conversations.encryptor.encrypt(objects[position]));
						// 5 is SQLiteDatabase.CONFLICT_REPLACE: a row that hits a uniqueness
						// conflict replaces the existing row instead of failing.
						rowId = conversations.dbHelper.getDatabase()
								.insertWithOnConflict("circuit_conversation", null, values, 5);
					} catch (Exception e) {
						AppLogger.errorWithThrowable(ConversationStore.TAG, e);
						rowId = -1L;
					}
					isStored = rowId != -1L;
					if (!isStored) {
						break;
					}
				}
				if (isStored) {
					conversations.dbHelper.getDatabase().setTransactionSuccessful();
				}
			} catch (Throwable e) {
				if (conversations.dbHelper.getDatabase().inTransaction()) {
					try {
						conversations.dbHelper.getDatabase().endTransaction();
					} catch (SQLiteException endError) {
						AppLogger.errorWithThrowable(ConversationStore.TAG, endError);
					}
				}
				throw e;
			}
			if (conversations.dbHelper.getDatabase().inTransaction()) {
				try {
					conversations.dbHelper.getDatabase().endTransaction();
				} catch (SQLiteException e) {
					AppLogger.errorWithThrowable(ConversationStore.TAG, e);
					isStored = false;
				}
			}
		} else {
			AppLogger.warning(ConversationStore.TAG, "insert: invalid arguments");
			isStored = false;
		}

		if (!isStored) {
			AppLogger.warning(TAG, "putConversations: unable to add conversations to DB");
			callback.reject(quote("unable to add conversations to DB"));
			return;
		}

		callback.resolve(formatArray(objects));
	}

	/**
	 * @param iterator array to print
	 * @return 'iterator' serialized in jsonArray format
	 */
	public static String formatArray(String... iterator) {
		StringBuilder toRet = new StringBuilder("[");

		for (String toAdd : iterator) {

			if (toAdd != null) {
				toRet.append(toAdd);
			} else {
				toRet.append("null");
			}
			toRet.append(',');
		}

		// remove last comma
		toRet.setLength(Math.max(toRet.length() - 1, 1));

		toRet.append(']');
		return toRet.toString();
	}

	public static String quote(String message){
		// The message is not escaped, so quotes or backslashes inside it would break the resulting
		// JSON string.
		return TextHelper.concatThree("\"", message, "\"");
	}

	@Override
	public void setLoggedOnUser(String loggedOnUser,
	                            final JSDeferred callback) {
		// the cache is wiped only when a different user logs on
		boolean success = false;
		try {
			// An unparsable or null result rejects the call without touching the cache.
			User user = manager.clock.fromJson(loggedOnUser, TypeToken.get(User.class));
			if (user != null) {
				UserPreferences sessionStore = manager.settings;
				String storedJson = sessionStore.getUser();
				User storedUser = manager.clock.fromJson(storedJson, TypeToken.get(User.class));
				// A missing or unparsable stored user counts as a different user, so the cache is
				// wiped.
				if (storedUser != null && Objects.equals(storedUser.getUserId(), user.getUserId())) {
					success = true;
				} else if (manager.localStorage.dropTables()) {
					manager.sharedPreferences.clear();
					if (manager.localStorage.createTables()) {
						sessionStore.setUser(loggedOnUser);
						success = true;
					}
				}
			}
		} catch (JSONException e) {
			AppLogger.errorWithThrowable("LocalStoreManager", e);
		}

		if (!success) {
			AppLogger.warning(TAG, "setLoggedOnUser: unable to set logged on user");
			callback.reject(quote("unable to set logged on user"));
			return;
		}

		callback.resolve("undefined");
	}

	///////////////////////////////////////
	////////// KEY-VALUE HANDLERS /////////
	///////////////////////////////////////

	@Override
	public void setObject(String key,
	                      String val, JSCallback calback) {
		manager.sharedPreferences.putString(key, val);

		// An empty array means the callback receives no arguments.
		calback.invoke(new String[0]);
	}

	@Override
	public void removeItem(String key, JSCallback callback) {
		manager.sharedPreferences.remove(key);

		callback.invoke(new String[0]);
	}

	@Override
	public String getObjectSync(String key) {
		// Does the same lookup as getStringSync; the object and string variants here do not
		// differ.
		return manager.getStoredValue(key);
	}

	@Override
	public String getStringSync(String key) {
		return manager.getStoredValue(key);
	}

	@Override
	public void setStringSync(String key, String val) {
		manager.sharedPreferences.putString(key, val);
	}

	@Override
	public void setObjectSync(String key, String val) {
		manager.sharedPreferences.putString(key, val);
	}

	@Override
	public void removeItemSync(String key) {
		manager.sharedPreferences.remove(key);
	}
}
