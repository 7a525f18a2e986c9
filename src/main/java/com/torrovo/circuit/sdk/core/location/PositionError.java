package com.torrovo.circuit.sdk.core.location;

import androidx.annotation.Keep;

import unnamed.RemoteFieldName;

@Keep
public final class PositionError {
    @Keep
    public enum PositionErrorCode {
        /**
         * Each code's remote value is its annotation string, 0 to 3, independent of declaration
         * order.
         */
        @RemoteFieldName("0")
        UNKNOWN_ERROR("An unknown error occurred"),
        @RemoteFieldName("1")
        PERMISSION_DENIED("User denied the request for Geolocation"),
        @RemoteFieldName("2")
        POSITION_UNAVAILABLE("Location information is unavailable"),
        @RemoteFieldName("3")
        TIMEOUT("The request to get user location timed out");

        private String mMessage;

        PositionErrorCode(String message) {
            this.mMessage = message;
        }

        public String getMessage() {
            return mMessage;
        }
    }

    @RemoteFieldName("code")
    private final PositionErrorCode mErrorCode;
    @RemoteFieldName("message")
    private final String mMessage;

    /**
     * The message always comes from the code, so a null errorCode throws NullPointerException.
     */
    public PositionError(PositionErrorCode errorCode) {
        this.mErrorCode = errorCode;
        this.mMessage = errorCode.getMessage();
    }
}
