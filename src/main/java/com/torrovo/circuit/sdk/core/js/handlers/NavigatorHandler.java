package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

import com.torrovo.circuit.sdk.core.js.JSException;
import com.torrovo.circuit.sdk.core.location.PositionError;

import org.json.JSONException;

import unnamed.AppLogger;
import unnamed.JsonManager;

/**
 * Interface for converting Java navigator handlers to JS
 */
@Keep
@SuppressWarnings("unused")
public interface NavigatorHandler {

    /**
     * Interface for converting Java geolocation handlers to JS
     */
    @Keep
    interface Geolocation {
        /**
         * Gets the current geolocation of the device
         *
         * @param nativeObserver observer to notify results to JS
         */
        void getCurrentPosition(long nativeObserver);

        /**
         * Pairs a native callback handle with a serializer that is used only for error results.
         * nativeOnSuccess takes a result string that the caller has already built.
         */
        final class GetPositionObserver {
            public final long nativeCallbackPointer;
            /**
             * Must be set: onPositionError calls it directly, and a null serializer throws
             * NullPointerException, which the catch below does not cover.
             */
            public final JsonManager positionErrorSerializer;

            /**
             * Default constructor
             *
             * @param nativeCallbackPointer  callback pointer
             * @param positionErrorSerializer serializer which will be used to serialize result position error
             */
            public GetPositionObserver(long nativeCallbackPointer, JsonManager positionErrorSerializer) {
                this.nativeCallbackPointer = nativeCallbackPointer;
                this.positionErrorSerializer = positionErrorSerializer;
            }

            /**
             * Notifies of failure of operation
             *
             * @param positionErrorCode error position code
             */
            @SuppressWarnings("unused")
            public void onPositionError(PositionError.PositionErrorCode positionErrorCode) {
                try {
                    // The code is wrapped in a PositionError and sent to JS as JSON. If
                    // serializing fails, nativeOnFailure is never called on this path.
                    String positionError = positionErrorSerializer.toJson(new PositionError(positionErrorCode));
                    nativeOnFailure(nativeCallbackPointer, positionError);
                } catch (JSONException | JSException e) {
                    // JSON and JS failures both end up here and are logged, not rethrown.
                    AppLogger.logException("GetPositionObserver", e);
                }
            }

            /**
             * Invokers onSuccess callback passed from JS
             *
             * @param nativeObserver callback pointer
             * @param result         position to pass
             * @throws JSException on evaluation error
             */
            public final native void nativeOnSuccess(long nativeObserver, String result) throws JSException;

            /**
             * Invokers onFailure callback passed from JS
             *
             * @param reason reason
             * @throws JSException on evaluation error
             */
            public final native void nativeOnFailure(long nativeObserver, String reason) throws JSException;
        }
    }

    /**
     * Creates a new WebRTC media stream object
     *
     * @param settings user settings
     * @return media stream object
     */
    MediaStreamHandler getUserMedia(String settings);

    /**
     * Creates a new geolocation handler to be used by JS
     *
     * @return geolocation
     */
    Geolocation createGeolocation();

}
