/*
 * Carries a geolocation error as a code plus message. Gson writes each code as its string number
 * from "0" to "3", and the message is the fixed text tied to that code.
 */
package com.torrovo.circuit.sdk.core.location;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class PositionError {
    @Keep
    public enum PositionErrorCode {
        @SerializedName("0")
        UNKNOWN_ERROR("An unknown error occurred"),
        @SerializedName("1")
        PERMISSION_DENIED("User denied the request for Geolocation"),
        @SerializedName("2")
        POSITION_UNAVAILABLE("Location information is unavailable"),
        @SerializedName("3")
        TIMEOUT("The request to get user location timed out");

        private String mMessage;

        PositionErrorCode(String message) {
            this.mMessage = message;
        }

        public String getMessage() {
            return mMessage;
        }
    }

    @SerializedName("code")
    private final PositionErrorCode mErrorCode;
    @SerializedName("message")
    private final String mMessage;

    /**
     * The message always comes from the code, so the two can't disagree. A null code throws
     * NullPointerException here.
     */
    public PositionError(PositionErrorCode errorCode) {
        this.mErrorCode = errorCode;
        this.mMessage = errorCode.getMessage();
    }
}
