/*
 * LogWriter that appends every SDK log line to the log file through LogFileManager and forwards
 * the two levels with ordinals 3 and 4 to Firebase Crashlytics.
 */
package unnamed

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torrovo.circuit.common.util.log.LogFileManager
import com.torrovo.circuit.sdk.log.LogWriter

/**
 * [LogWriter] implementation which writes to the log file and logs using [FirebaseCrashlytics]
 */
class FirebaseLogWriter(val logFileManager: LogFileManager) : LogWriter {
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun log(level: LogWriter.LogLevel, tag: String, throwable: Throwable?, message: String, vararg formatParams: Any?) {
        // Without a message, the throwable's own message stands in, and a fixed note if that is
        // missing too.
        val logMessage = if (message == null) {
            throwable?.message ?: "Neither message or error specified"
        } else {
            ConversationUtils.formatLog(this, "circuitSdk", tag, message, *formatParams)
        }

        val logThrowable = if (throwable == null) "" else "\n" + Log.getStackTraceString(throwable).trim()

        // The level is mapped by name onto the other LogWriter.LogLevel enum to get its code, so
        // both enums must share constant names or valueOf throws.
        logFileManager.log("${ConversationUtils.logLevelToCode(com.torrovo.circuit.log.LogWriter.LogLevel.valueOf(level.name))} circuitSdk  : $logMessage$logThrowable", true, true)

        // Ordinal 3 sends only the message to Crashlytics; ordinal 4 records the throwable when
        // present, else logs the message; other levels reach only the file.
        when (level.ordinal) {
            3 -> crashlytics.log(logMessage)

            4 -> if (throwable != null) crashlytics.recordException(throwable) else crashlytics.log(logMessage)
        }
    }

}
