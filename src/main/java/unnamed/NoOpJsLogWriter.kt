/*
 * Discards every log message at every level.
 */
package unnamed

import com.torrovo.circuit.sdk.log.js.LogWriter

object NoOpJsLogWriter : LogWriter {
    override fun log(level: LogWriter.LogLevel, message: String) {
    }
}
