/*
 * Sends LogWriter calls to Android's Log under one fixed tag, building the message from msg and
 * args when msg is given, otherwise from the error.
 */
package unnamed

import android.util.Log
import com.torrovo.circuit.log.LogWriter

object AndroidLogWriter : LogWriter {

    private const val TAG = "circuit"

    override fun log(level: LogWriter.LogLevel, tag: String, error: Throwable?, msg: String?, vararg args: Any?) {
        val message = when {
            msg != null -> ConversationUtils.formatLog(this, TAG, tag, msg, *args)
            // An error whose message is null gets the same fallback text.
            error != null -> error.message ?: "Neither message or error specified"
            else -> "Neither message or error specified"
        }
        // only the levels at ordinal 4 (warning) and 5 (error) are written
        when (level.ordinal) {
            4 -> Log.w(TAG, message, error)
            5 -> Log.e(TAG, message, error)
        }
    }

}
