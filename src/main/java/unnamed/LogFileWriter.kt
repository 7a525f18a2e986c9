/*
 * Writes JavaScript-layer log lines through LogFileManager, prefixing each with a one-letter level
 * code and a fixed js tag.
 */
package unnamed

import com.torrovo.circuit.common.util.log.LogFileManager
import com.torrovo.circuit.sdk.log.js.LogWriter

class LogFileWriter(private val logFileManager: LogFileManager) : LogWriter {
    override fun log(level: LogWriter.LogLevel, message: String) {
        val builder = StringBuilder()
        // For example, WARNING with message x becomes "W js      : x".
        builder.append(level.toText())
        builder.append(" js      : ").append(message)
        // The two true flags are passed as they are; their meaning lies in LogFileManager.
        logFileManager.log(builder.toString(), true, true)
    }
}

private fun LogWriter.LogLevel.toText(): String = when (this) {
    // Each level maps to one letter; DEBUG is written as D.
    LogWriter.LogLevel.DEBUG -> "D"
    LogWriter.LogLevel.INFO -> "I"
    LogWriter.LogLevel.WARNING -> {
        "W"
    }
    LogWriter.LogLevel.ERROR -> {
        "E"
    }
}
