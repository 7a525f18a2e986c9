package unnamed

import android.util.Log
import com.torrovo.circuit.sdk.log.LogWriter

/**
 * This class is used to send log messages from Circuit-SDK
 * to the Android log
 */
class CircuitLogWriter : LogWriter {
    override fun log(level: LogWriter.LogLevel, tag: String, throwable: Throwable?, message: String, vararg arguments: Any?) {
        // Falls back to the throwable's message, then to fixed text, so the string written is
        // never null.
        val string = message?.run {
            ConversationUtils.formatLog(this@CircuitLogWriter, "circuitSdk", tag, this, *arguments)
        } ?: throwable?.message ?: "Neither message or error specified"

        // only the levels with ordinal 3 (warning) and 4 (error) are written
        when (level.ordinal) {
            3 -> Log.w("circuitSdk", string, throwable)
            4 -> Log.e("circuitSdk", string, throwable)
        }
    }
}
