package com.torrovo.circuit.log

// Interface for logging engines
interface LogWriter {
    /**
     * Declared from most to least detailed, so ordinal and compareTo follow this order;
     * USER_ACTION ranks between INFO and WARNING.
     */
    enum class LogLevel {
        VERBOSE,     // a lot of detailed logging
        DEBUG,       // lower level than info, useful for debugging
        INFO,        // informational
        USER_ACTION, // user action you would like to capture
        WARNING,     // warning
        ERROR        // error
    }

    /*
     @param level      log level of the message
     @param tag        Tag (typically used to indicate the source)
     @param exception  Exception to log, if any
     @param format     A format string
     @param args       Format arguments
     */
    fun log(level: LogLevel, tag: String, exception: Throwable?, format: String?, vararg args: Any?)
}
