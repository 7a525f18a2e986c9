package com.torrovo.circuit.sdk.log.js

/**
 * Log writer interface of the JS layer.
 */
interface LogWriter {
    /**
     * Writes a log entry.
     * @param level - The class of log messages sent to the log write method
     * @param message - The log message
     */
    fun log(level: LogLevel, message: String)

    /**
     * Has no VERBOSE level, so it does not map one-to-one onto the SDK LogLevel.
     */
    enum class LogLevel {
        DEBUG, INFO, WARNING, ERROR
    }
}
