/*
 * Routes SDK log calls to one shared LogWriter. Each method adds its level and passes the tag,
 * message and format arguments through. Debug output is dropped unless enabled is set, while
 * errors, warnings, info and exceptions are always forwarded.
 */
package unnamed

import com.torrovo.circuit.sdk.log.LogWriter
import java.util.concurrent.atomic.AtomicReference

object SdkLogger {
    /**
     * Volatile so a change made on one thread is seen by logging calls on others.
     */
    @JvmField
    @Volatile
    var enabled: Boolean = false
    /**
     * Can be replaced at runtime with set(). Every call reads the current writer, which starts as
     * DefaultLogWriter.
     */
    @JvmField
    val logWriter = AtomicReference<LogWriter>(DefaultLogWriter())

    @JvmStatic
    fun debug(tag: String, message: String, vararg args: Any?) {
        // Checked per call, so the caller still evaluates the args even when debug is off.
        if (enabled) {
            logWriter.get().log(LogWriter.LogLevel.DEBUG, tag, null, message, *args)
        }
    }

    @JvmStatic
    fun error(tag: String, message: String, vararg args: Any?) {
        logWriter.get().log(LogWriter.LogLevel.ERROR, tag, null, message, *args)
    }

    @JvmStatic
    fun logException(tag: String, throwable: Throwable) {
        // Logged with the throwable and an empty message.
        logWriter.get().log(LogWriter.LogLevel.ERROR, tag, throwable, "")
    }

    @JvmStatic
    fun info(tag: String, message: String, vararg args: Any?) {
        logWriter.get().log(LogWriter.LogLevel.INFO, tag, null, message, *args)
    }

    @JvmStatic
    fun warning(tag: String, message: String, vararg args: Any?) {
        logWriter.get().log(LogWriter.LogLevel.WARNING, tag, null, message, *args)
    }
}
