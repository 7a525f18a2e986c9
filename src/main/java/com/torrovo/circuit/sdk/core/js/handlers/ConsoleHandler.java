package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

/**
 * Interface for handling JS console logging
 */
@Keep
@SuppressWarnings("unused")
public interface ConsoleHandler {
    /**
     * Checks for JS debug mode enabled
     *
     * @return true if JS debug mode enabled
     */
    boolean isJsDebugEnabled();

    /**
     * Formats JSON string with indentations
     *
     * @param json JSON string
     * @return formatted JSON string
     */
    String formatJson(String json);

    /**
     * Writes log entry
     *
     * @param level   log entry level
     * @param message log entry
     */
    void writeLog(int level, String message);
}
