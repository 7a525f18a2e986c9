package unnamed

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torrovo.circuit.common.util.log.LogFileManager
import com.torrovo.circuit.log.LogWriter

/**
 * Writes log messages to the log file and forwards warnings and errors to Firebase Crashlytics.
 */
class CrashlyticsLogWriter(val logFileManager: LogFileManager) : LogWriter {
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun log(level: LogWriter.LogLevel, tag: String, error: Throwable?, message: String?, vararg args: Any?) {
        // Without a message, the error's message is used, and fixed text if both are missing.
        var outgoingMessage = message ?: error?.message ?: "Neither message or error specified"

        // Only a given message is formatted; error-only entries stay as they are.
        if (message != null) {
            outgoingMessage = ConversationUtils.formatLog(this, "circuit", tag, message, *args)
        }

        // The stack trace goes only to the log file, on its own line; empty without an error.
        val outgoingError = error?.let {
            buildString {
                append('\n')
                append(Log.getStackTraceString(error).trimIndent())
            }
        } ?: ""
        // The file gets every level; Crashlytics gets warnings and errors only.
        logFileManager.log("${ConversationUtils.logLevelToCode(level)} circuit : $outgoingMessage$outgoingError", true, true)
        when (level) {
            // Warnings go into the Crashlytics log; errors are recorded as exceptions when one is given.
            LogWriter.LogLevel.WARNING -> crashlytics.log(outgoingMessage)
            LogWriter.LogLevel.ERROR -> if (error != null) crashlytics.recordException(error) else crashlytics.log(outgoingMessage)
            else -> {}
        }
    }
}
