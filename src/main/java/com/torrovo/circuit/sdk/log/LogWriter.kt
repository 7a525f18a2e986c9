package com.torrovo.circuit.sdk.log

/**
 * This is the interface for the Write log for the SDK module.
 * Implement the logWriter with the LogLevel you need and your Logger api.
 */

interface LogWriter {
    /**
     * The application or UI layer logging entries. Implement this method to hook into your Android logger.
     * @param level - The class of log messages sent to the log write method
     * @param tag - The log message's tag
     * @param throwable - Pointer to a Throwable instance
     * @param message - The log message format
     * @param args - The log message format's arguments
     */
    fun log(level: LogLevel, tag: String, throwable: Throwable?, message: String, vararg args: Any?)

    /**
     * Declaration order runs from least to most severe. Reordering changes ordinal and compareTo
     * results.
     */
    enum class LogLevel {
        VERBOSE, DEBUG, INFO, WARNING, ERROR
    }
}
