/*
 * Bridges a JavaScript console to the app. It pretty-prints JSON through JsonManager, reports
 * whether JS debug logging is on from the tenant settings, and forwards Android log levels to the
 * shared LogWriter.
 */
package unnamed

import android.util.Log
import com.torrovo.circuit.sdk.core.js.handlers.ConsoleHandler
import com.torrovo.circuit.sdk.log.js.LogWriter
import org.json.JSONException

class JsConsoleHandler(
    private val jsonManager: JsonManager,
    private val sessionStore: TenantSettings
) : ConsoleHandler {

    override fun formatJson(rawJson: String): String? {
        // A JSONException is logged and turned into a null result rather than passed to the
        // caller.
        return try {
            jsonManager.prettyPrint(rawJson)
        } catch (e: JSONException) {
            SdkLogger.logException("DefaultConsoleHandler", e)
            null
        }
    }

    override fun isJsDebugEnabled(): Boolean {
        return sessionStore.isDebugLogsEnabled
    }

    override fun writeLog(level: Int, message: String) {
        // Maps android.util.Log levels to LogWriter levels, so that, for example, Log.WARN becomes
        // WARNING; VERBOSE, ASSERT and any other level are dropped without logging.
        when (level) {
            Log.DEBUG -> LogWriterHolder.logWriter.get().log(LogWriter.LogLevel.DEBUG, message)
            Log.INFO -> LogWriterHolder.logWriter.get().log(LogWriter.LogLevel.INFO, message)
            Log.WARN -> LogWriterHolder.logWriter.get().log(LogWriter.LogLevel.WARNING, message)
            Log.ERROR -> LogWriterHolder.logWriter.get().log(LogWriter.LogLevel.ERROR, message)
            else -> {
            }
        }
    }
}
