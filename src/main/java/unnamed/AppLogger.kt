package unnamed

import com.torrovo.circuit.log.LogWriter

import java.util.concurrent.atomic.AtomicReference

object AppLogger {
    /**
     * Atomic, so a writer swapped on one thread is seen by all. Starts as NoOpLogWriter.
     */
    @JvmField
    val logWriter = AtomicReference<LogWriter>(NoOpLogWriter)

    @JvmField
    @Volatile
    var verbose = false

    @JvmStatic
    fun debug(tag: String, message: String, vararg args: Any?) {
        if (verbose) {
            logWriter.get().log(LogWriter.LogLevel.DEBUG, tag, null, message, *args)
        }
    }

    @JvmStatic
    fun error(tag: String, message: String?, vararg args: Any?) {
        // Error, info and warning messages always reach the writer, whatever verbose is.
        logWriter.get().log(LogWriter.LogLevel.ERROR, tag, null, message, *args)
    }

    @JvmStatic
    fun errorWithThrowable(tag: String, throwable: Throwable) {
        logWithThrowable(logWriter.get(), LogWriter.LogLevel.ERROR, tag, throwable)
    }

    @JvmStatic
    fun logException(tag: String, throwable: Throwable) {
        errorWithThrowable(tag, throwable)
    }

    @JvmStatic
    fun errorWithMessage(tag: String, ex: Throwable? = null, message: String? = null) {
        logWithThrowable(logWriter.get(), LogWriter.LogLevel.ERROR, tag, ex, message)
    }

    @JvmStatic
    fun info(tag: String, message: String, vararg args: Any?) {
        logWriter.get().log(LogWriter.LogLevel.INFO, tag, null, message, *args)
    }

    @JvmStatic
    fun userAction(tag: String, message: String, vararg args: Any?) {
        // Every user action message is prefixed with "Button/Tap: ".
        logWriter.get().log(LogWriter.LogLevel.USER_ACTION, tag, null, "Button/Tap: $message", *args)
    }

    @JvmStatic
    fun warning(tag: String, message: String?, vararg args: Any?) {
        logWriter.get().log(LogWriter.LogLevel.WARNING, tag, null, message, *args)
    }

    @JvmStatic
    fun warningWithThrowable(tag: String, throwable: Throwable) {
        logWithThrowable(logWriter.get(), LogWriter.LogLevel.WARNING, tag, throwable)
    }
}

/**
 * Hands the throwable to the writer; the message, when given, goes with it.
 */
private fun logWithThrowable(writer: LogWriter, level: LogWriter.LogLevel, tag: String, throwable: Throwable?, message: String? = null) {
    writer.log(level, tag, throwable, message)
}
