package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

import com.torrovo.circuit.sdk.core.js.JSCallback;
import com.torrovo.circuit.sdk.core.js.JSDeferred;
import com.torrovo.circuit.sdk.core.js.JSException;

import unnamed.AppLogger;

/**
 * Interface for converting Java file system logic to JS
 */
@Keep
@SuppressWarnings({"SameParameterValue", "unused"})
public interface LocalStoreSvcHandler {

    /**
     * Sets current user logged on to local store
     *
     * @param userId user id
     */
    void setLoggedOnUser(String userId, JSDeferred promise);

    /**
     * Asynchronously initializes app db
     */
    void initIndexedDb(JSDeferred promise);

    /**
     * Clears all local storage databases
     */
    void clearIndexedDb(JSDeferred promise);

    /**
     * Asynchronously put user objects into file storage
     *
     * @param userIds    array of user ids
     * @param jsonUsers  array of serialized users
     * @param promise deferred to resolve this operation result
     */
    void putUsers(String[] userIds, String[] jsonUsers, JSDeferred promise);

    /**
     * Asynchronously gets all users
     *
     * @param promise deferred to resolve result array of serialized user objects
     */
    void getAllUsers(JSDeferred promise);

    /**
     * Asynchronously gets all flagged items for a given id
     *
     * @param id Id of an object
     * @param promise deferred to resolve the result
     */
    void getAllFlaggedItems(String id, JSDeferred promise);

    /**
     * Asynchronously adds user objects to file storage
     *
     * @param userIds    array of user ids
     * @param jsonUsers  array of serialized users
     * @param promise deferred to resolve this operation result
     */
    void addUsers(String[] userIds, String[] jsonUsers, JSDeferred promise);

    /**
     * Gets item value synchronously
     *
     * @param storeKey key of the store
     * @return item value
     */
    @SuppressWarnings("SameReturnValue")
    String getStringSync(@SuppressWarnings("SameReturnValue") String storeKey);

    /**
     * Sets item value synchronously
     *
     * @param storeKey key of the store
     * @param itemValue JSON string
     */
    void setStringSync(String storeKey, String itemValue);

    /**
     * Removes items synchronously
     *
     * @param itemKey item key
     */
    void removeItemSync(String itemKey);

    /**
     * Gets object value synchronously
     *
     * @param storeKey key of the store
     * @return object json
     */
    String getObjectSync(String storeKey);

    /**
     * Sets item object value asynchronously
     * @param storeKey key of the store
     * @param jsonValue object json
     * @param promise callback invoked when done
     */
    void setObject(String storeKey, String jsonValue, JSCallback promise);

    /**
     * Sets item object value synchronously
     *
     * @param storeKey  key of the store
     * @param jsonValue object json
     */
    void setObjectSync(String storeKey, String jsonValue);

    /**
     * Gets object value asynchronously
     * @param storeKey key of the store
     * @param deferred callback receiving the object json
     */
    void getObject(String storeKey, JSCallback deferred);

    /**
     * Removes item asynchronously
     * @param key item key
     * @param promise callback invoked when done
     */
    void removeItem(String key, JSCallback promise);


    /**
     * Asynchronously get all conversation items from file storage
     *
     * @param deferred deferred to resolve result array of serialized conversation items
     */
    void getAllConversationItems(String tenantId, JSDeferred deferred);

    /**
     * Asynchronously put conversation items into file storage
     *
     * @param convIds conversation ids
     * @param ids items ids
     * @param timestamps    items timestamps
     * @param items    array of serialized items
     * @param deferred deferred to resolve this operation result
     */
    void putConversationItems(String[] convIds, String[] ids, long[] timestamps, String[] items, JSDeferred deferred);

    /**
     * Asynchronously add conversation items into file storage
     *
     * @param convIds conversation ids
     * @param ids items ids
     * @param timestamps    items timestamps
     * @param items    array of serialized items
     * @param deferred deferred to resolve this operation result
     */
    void addConversationItems(String[] convIds, String[] ids, long[] timestamps, String[] items, JSDeferred deferred);

    /**
     * Asynchronously delete conversation items from file storage
     *
     * @param ids ids of the items to delete
     * @param deferred deferred to resolve this operation result
     */
    void deleteConversationItems(String[] ids, JSDeferred deferred);

    /**
     * Asynchronously gets all conversations
     *
     * @param deferred deferred to resolve the result
     */
    void getAllConversations(JSDeferred deferred);

    /**
     * Asynchronously get conversation by conversation id
     *
     * @param convId conversation id
     * @param deferred deferred to resolve the result
     */
    void getConversationByConvId(String convId, JSDeferred deferred);

    /**
     * Asynchronously get conversation items for the given conversations
     *
     * @param convIds conversation ids for which conversation items should be fetched
     * @param deferred deferred to contain result as array of conversation items
     */
    void getItemsForConversations(String[] convIds, JSDeferred deferred);

    /**
     * Asynchronously delete conversations by conversation id
     *
     * @param deleteConversationIds conversation ids
     * @param deferred deferred to resolve this operation result
     */
    void deleteConversations(String [] deleteConversationIds, JSDeferred deferred);

    /**
     * Asynchronously put conversations
     *
     * @param convId conversation ids
     * @param payloads contains the serialized conversations
     * @param deferred deferred to resolve this operation result
     */
    void putConversations(String[] convId, String[] payloads, JSDeferred deferred);

    /**
     * Asynchronously put flagged items into file storage
     *
     * @param deferred deferred to resolve this operation result
     */
    void putFlaggedItems(String[] flags, String[] keys, long[] values, String[] payloads, JSDeferred deferred);

    /**
     * Asynchronously delete flagged items from file storage
     *
     * @param keys  Ids of flags to delete.
     * @param deferred deferred to resolve this operation result
     */
    void deleteFlaggedItems(String[] keys,  JSDeferred deferred);

    /**
     * Whether caching is disabled
     * @return true if caching is disabled
     */
    boolean isCachingDisabled();


    /**
     * Deferred backed by a native JS promise
     */
    @Keep
    final class Deferred implements JSDeferred {
        /**
         * One tag shared by reject and resolve, so log lines from both carry "Deferred".
         */
        @SuppressWarnings("FieldCanBeLocal")
        private static final String TAG = "Deferred";
        /**
         * Each resolve or reject passes this same handle to native code, which works on the JS
         * promise it stands for.
         */
        public final long mNativeDeferredPointer;

        /**
         * Default constructor
         *
         * @param nativeDeferredHandle promise pointer
         */
        private Deferred(@SuppressWarnings("SameParameterValue") long nativeDeferredHandle) {
            // Private, so other Java classes cannot create a Deferred. Instances come from within
            // this class or from native code, which JNI lets bypass access checks.
            mNativeDeferredPointer = nativeDeferredHandle;
        }

        /**
         * Rejects promise
         *
         * @param reason rejection reason
         */
        @Override
        public void reject(String reason) {
            // A rejection error is logged, not thrown, so callers of reject never handle
            // JSException.
            try {
                nativeReject(mNativeDeferredPointer, reason);
            } catch (JSException e) {
                AppLogger.logException(TAG, e);
            }
        }

        /**
         * Resolves promise
         *
         * @param result result of a promise
         */
        @Override
        public void resolve(String result) {
            // Same rule as reject: a failed resolve is only logged, and the caller cannot tell it
            // apart from success.
            try {
                nativeResolve(mNativeDeferredPointer, result);
            } catch (JSException e) {
                AppLogger.logException(TAG, e);
            }
        }

        /**
         * Invokers <code>reject</code> method of JS promise object
         *
         * @param nativeDeferredPointer promise object pointer
         * @param reason                rejection reason
         * @throws JSException on evaluation error
         */
        @SuppressWarnings("unused")
        private native void nativeReject(long nativeDeferredPointer, String reason) throws JSException;

        /**
         * Invokers <code>resolve</code> method of JS promise object
         *
         * @param nativeDeferredPointer promise object pointer
         * @param result                promise result
         * @throws JSException on evaluation error
         */
        @SuppressWarnings("unused")
        private native void nativeResolve(long nativeDeferredPointer, String result) throws JSException;
    }

    /**
     * Callback backed by a native JS function
     */
    @Keep
    final class Callback implements JSCallback {
        /**
         * Tag for invoke failures, kept apart from the "Deferred" tag.
         */
        @SuppressWarnings("FieldCanBeLocal")
        private static final String TAG = "Callback";
        /**
         * Handle to the JS function. Every invoke on this instance sends it to native code.
         */
        private final long mNativeCallbackPointer;

        /**
         * Default constructor
         *
         * @param nativeDeferredHandle callback pointer
         */
        private Callback(long nativeDeferredHandle) {
            mNativeCallbackPointer = nativeDeferredHandle;
        }

        /**
         * Calls callback
         *
         * @param args callback arguments
         */
        @Override
        public void invoke(String[] args) {
            // invoke never throws JSException. The args array goes to native code as given, and
            // failures are logged under "Callback".
            try {
                nativeInvoke(mNativeCallbackPointer, args);
            } catch (JSException e) {
                AppLogger.logException(TAG, e);
            }
        }

        /**
         * Invokes the callback
         *
         * @param nativeCallbackHandle callback pointer
         * @param args                 callback argument
         * @throws JSException on evaluation error
         */
        private native void nativeInvoke(long nativeCallbackHandle, String[] args) throws JSException;
    }
}
