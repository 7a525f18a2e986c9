package unnamed

import android.util.Log
import com.torrovo.circuit.sdk.log.LogWriter

/**
 * The SDK's log writer until the app sets its own: writes to the Android log.
 */
class DefaultLogWriter : LogWriter {
    override fun log(level: LogWriter.LogLevel, tag: String, throwable: Throwable?, message: String, vararg args: Any?) {
        val text = if (args.isEmpty()) message else String.format(message, *args)
        when (level) {
            LogWriter.LogLevel.VERBOSE -> Log.v(tag, text, throwable)
            LogWriter.LogLevel.DEBUG -> Log.d(tag, text, throwable)
            LogWriter.LogLevel.INFO -> Log.i(tag, text, throwable)
            LogWriter.LogLevel.WARNING -> Log.w(tag, text, throwable)
            LogWriter.LogLevel.ERROR -> Log.e(tag, text, throwable)
        }
    }
}
