package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

import com.torrovo.circuit.sdk.core.js.JSException;

import unnamed.AppLogger;

/**
 * Interface for converting Java http handlers to JS
 */
@Keep
@SuppressWarnings("unused")
public interface HttpHandler {
    /**
     * Creates delete request
     *
     * @param url url
     * @return delete client
     */
    DeleteClient createDeleteClient(String url);

    /**
     * Creates get request
     *
     * @param url url
     * @return get client
    */
    GetClient createGetClient(String url);

    /**
     * Creates post request
     *
     * @param url               url
     * @param requestHeaderKeys http request headers keys
     * @param requestHeaders    http request headers values
     * @param contentType       content type header value
     * @return post client
     */
    PostClient createPostClient(String url, String[] requestHeaderKeys, String[] requestHeaders, String contentType);

    /**
     * Interface for converting Java get requests to JS
     */
    @Keep
    interface GetClient {
        /**
         * Executes GET call
         *
         * @param responseObserverNativeHandle http response pointer
         */
        void get(long responseObserverNativeHandle);

        /**
         * Observer passing http responses to JS
         */
        final class ResponseObserver {
            /**
             * The handle given to get. It is passed back on every native call so native code can
             * find the JS-side observer.
             */
            public final long nativeGetPointer;

            /**
             * Default constructor
             *
             * @param nativeGetHandle http response pointer
             */
            public ResponseObserver(long nativeGetHandle) {
                // Stored unchanged; this class does no check on the handle.
                nativeGetPointer = nativeGetHandle;
            }

            /**
             * Calls failure callback
             *
             * @param responseCode http response code
             * @param response     http response
             */
            @SuppressWarnings("unused")
            public void onFailure(final int responseCode, final String response) {
                // Only failure has a Java wrapper here. nativeOnSuccess takes the handle as an
                // explicit argument.
                try {
                    nativeOnFailure(nativeGetPointer, responseCode, response);
                } catch (JSException e) {
                    // A JSException from native code is logged and dropped, so whoever reports the
                    // failure never sees whether JS accepted it.
                    AppLogger.logException("ResponseObserver", e);
                }
            }

            /**
             * Invokers onSuccess callback passed from JS
             *
             * @param nativeObserver callback pointer
             * @param responseCode   http response code
             * @param response       http response
             * @throws JSException on evaluation error
             */
            public final native void nativeOnSuccess(long nativeObserver, int responseCode, String response)
                throws JSException;

            /**
             * Invokers onFailure callback passed from JS
             *
             * @param nativeObserver callback pointer
             * @param responseCode   http response code
             * @param response       http response
             * @throws JSException on evaluation error
             */
            public final native void nativeOnFailure(long nativeObserver, int responseCode, String response)
                throws JSException;
        }
    }

    /**
     * Kept like the other clients. post receives a native observer handle, which its
     * ResponseObserver wraps the same way as for GET.
     */
    @Keep
    interface PostClient {
        /**
         * Executes POST call
         *
         * @param responseObserverNativeHandle http response pointer
         */
        void post(long responseObserverNativeHandle);

        /**
         * Observer passing http responses to JS
         */
        final class ResponseObserver {
            /**
             * Same role as the GET observer's pointer: the handle given to post, passed back on
             * each native call.
             */
            public final long nativePostPointer;

            /**
             * Default constructor
             *
             * @param nativePostHandle http response pointer
             */
            public ResponseObserver(long nativePostHandle) {
                nativePostPointer = nativePostHandle;
            }

            /**
             * Calls failure callback
             *
             * @param responseCode http response code
             * @param response     http response
             */
            @SuppressWarnings("unused")
            public void onFailure(final int responseCode, final String response) {
                // Same rule as for GET: a JSException is logged under "ResponseObserver" and not
                // rethrown.
                try {
                    nativeOnFailure(nativePostPointer, responseCode, response);
                } catch (JSException e) {
                    AppLogger.logException("ResponseObserver", e);
                }
            }

            /**
             * Invokers onSuccess callback passed from JS
             *
             * @param nativeObserver callback pointer
             * @param responseCode   http response code
             * @param response       http response
             * @throws JSException on evaluation error
             */
            public final native void nativeOnSuccess(long nativeObserver, int responseCode, String response)
                throws JSException;

            /**
             * Invokers onFailure callback passed from JS
             *
             * @param nativeObserver callback pointer
             * @param responseCode   http response code
             * @param response       http response
             * @throws JSException on evaluation error
             */
            public final native void nativeOnFailure(long nativeObserver, int responseCode, String response)
                throws JSException;
        }
    }

    /**
     * Interface for converting Java delete requests to JS
     */
    @Keep
    interface DeleteClient {
        /**
         * Executes DELETE call
         *
         * @param responseObserverNativeHandle http response pointer
         */
        void delete(long responseObserverNativeHandle);

        /**
         * Observer passing http responses to JS
         */
        final class ResponseObserver {
            /**
             * The handle given to delete, used the same way as the GET and POST pointers.
             */
            public final long nativeDeletePointer;

            /**
             * Default constructor
             *
             * @param nativeDeleteHandle http response pointer
             */
            public ResponseObserver(long nativeDeleteHandle) {
                nativeDeletePointer = nativeDeleteHandle;
            }

            /**
             * Calls failure callback
             *
             * @param responseCode http response code
             * @param response     http response
             */
            @SuppressWarnings("unused")
            public void onFailure(final int responseCode, final String response) {
                // As with GET and POST, onFailure never throws JSException, and a failed delivery
                // shows up only in the log.
                try {
                    nativeOnFailure(nativeDeletePointer, responseCode, response);
                } catch (JSException e) {
                    AppLogger.logException("ResponseObserver", e);
                }
            }

            /**
             * Invokers onSuccess callback passed from JS
             *
             * @param nativeObserver callback pointer
             * @param responseCode   http response code
             * @param response       http response
             * @throws JSException on evaluation error
             */
            public final native void nativeOnSuccess(long nativeObserver, int responseCode, String response)
                throws JSException;

            /**
             * Invokers onFailure callback passed from JS
             *
             * @param nativeObserver callback pointer
             * @param responseCode   http response code
             * @param response       http response
             * @throws JSException on evaluation error
             */
            public final native void nativeOnFailure(long nativeObserver, int responseCode, String response)
                throws JSException;
        }
    }
}
