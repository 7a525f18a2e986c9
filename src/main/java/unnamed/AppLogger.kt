/*
 * Sends all app logging through one replaceable LogWriter, with a method per level and many alias
 * names that forward to those methods. Each call reads the writer from logWriter when it runs, so
 * a writer set from any thread is used by the next log call. The writer starts as NoOpLogWriter.
 * Debug and verbose output is dropped unless the verbose flag is set, while info, warning, error
 * and user-action calls always reach the writer. The throwable variants hand the exception and a
 * message to logWithThrowable.
 */
package unnamed

import com.torrovo.circuit.log.LogWriter

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.cancellation.CancellationException

object AppLogger {
    /**
     * An AtomicReference lets one thread swap the writer while others log, without locking.
     */
    @JvmField
    val logWriter = AtomicReference<LogWriter>(NoOpLogWriter)

    /**
     * Volatile so that a change made on one thread is seen by the next debug or verbose call on
     * another. It starts false, so those two levels write nothing.
     */
    @JvmField
    @Volatile
    var verbose = false

    @JvmStatic
    fun debug(tag: String, message: String, vararg args: Any?) {
        // The flag is checked before the writer is fetched, so with verbose off no writer call is
        // made at all.
        if (verbose) {
            logWriter.get().log(LogWriter.LogLevel.DEBUG, tag, null, message, *args)
        }
    }

    @JvmStatic
    fun error(tag: String, message: String?, vararg args: Any?) {
        logWriter.get().log(LogWriter.LogLevel.ERROR, tag, null, message, *args)
    }

    /**
     * No message is passed, so the writer gets the throwable's own message, and a null throwable
     * gives a null message.
     */
    @JvmStatic
    fun errorWithThrowable(tag: String, throwable: Throwable?) {
        logWithThrowable(logWriter.get(), LogWriter.LogLevel.ERROR, tag, throwable)
    }

    /**
     * Example: errorWithMessage(tag, ex) logs ex with ex.message, and errorWithMessage(tag, ex,
     * "upload failed") logs ex with "upload failed" instead.
     */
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
        // A message of "send" reaches the writer as "Button/Tap: send". The args are passed on as
        // they are, not applied here.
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

    @JvmStatic
    fun verbose(tag: String, message: String?, vararg args: Any?) {
        if (verbose) {
            logWriter.get().log(LogWriter.LogLevel.VERBOSE, tag, null, message, *args)
        }
    }

    // The short and older names below log at the level their name gives.
    @JvmStatic fun d(tag: String, message: String, vararg args: Any?) = debug(tag, message, *args)
    @JvmStatic fun logDebug(tag: String, message: String, vararg args: Any?) = debug(tag, message, *args)
    @JvmStatic fun i(tag: String, message: String, vararg args: Any?) = info(tag, message, *args)
    @JvmStatic fun log(tag: String, message: String, vararg args: Any?) = info(tag, message, *args)
    @JvmStatic fun logInfo(tag: String, message: String, vararg args: Any?) = info(tag, message, *args)
    @JvmStatic fun reportInfo(tag: String, message: String, vararg args: Any?) = info(tag, message, *args)
    @JvmStatic fun action(tag: String, message: String, vararg args: Any?) = userAction(tag, message, *args)
    @JvmStatic fun logUserAction(tag: String, message: String, vararg args: Any?) = userAction(tag, message, *args)
    @JvmStatic fun reportUserAction(tag: String, message: String, vararg args: Any?) = userAction(tag, message, *args)
    @JvmStatic fun w(tag: String, message: String?, vararg args: Any?) = warning(tag, message, *args)
    @JvmStatic fun warn(tag: String, message: String?, vararg args: Any?) = warning(tag, message, *args)
    @JvmStatic fun logWarning(tag: String, message: String?, vararg args: Any?) = warning(tag, message, *args)
    @JvmStatic fun e(tag: String, message: String?, vararg args: Any?) = error(tag, message, *args)
    /**
     * Passing a Throwable instead of a String picks this overload. Unlike the message form, it
     * goes to errorWithMessage, so the throwable itself is logged.
     */
    @JvmStatic fun e(tag: String, throwable: Throwable?) = errorWithMessage(tag, throwable)
    @JvmStatic fun exception(tag: String, throwable: Throwable?) = errorWithMessage(tag, throwable)
    @JvmStatic fun logException(tag: String, throwable: Throwable?) = errorWithMessage(tag, throwable)
    @JvmStatic fun logError(tag: String, throwable: Throwable?) = errorWithMessage(tag, throwable)
    @JvmStatic fun logErrorWithThrowable(tag: String, throwable: Throwable?) = errorWithMessage(tag, throwable)
    /**
     * Kotlin picks this overload over error(tag, String?, ...) whenever a non-null Throwable is
     * passed.
     */
    @JvmStatic fun error(tag: String, throwable: Throwable) = errorWithMessage(tag, throwable)

    /**
     * Logs the throwable as an error; a cancellation is then thrown on, so the coroutine that
     * caught it still stops.
     */
    @JvmStatic
    fun logAndPropagateException(tag: String, throwable: Throwable) {
        errorWithThrowable(tag, throwable)
        // Any other throwable is only logged, and the method returns normally to the caller.
        if (throwable is CancellationException) {
            throw throwable
        }
    }

    /** The tag is the name itself. */
    @JvmStatic
    fun createTag(name: String): String = name

    /**
     * Passes the throwable, and the message if given, else the throwable's own message, to the
     * writer.
     */
    private fun logWithThrowable(writer: LogWriter, level: LogWriter.LogLevel, tag: String, throwable: Throwable?, message: String? = null) {
        writer.log(level, tag, throwable, message ?: throwable?.message)
    }
}
