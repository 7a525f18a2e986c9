/*
 * Log writer that discards every message, throwable and argument it receives.
 */
package unnamed

import com.torrovo.circuit.log.LogWriter

internal object NoOpLogWriter : LogWriter {
    override fun log(logLevel: LogWriter.LogLevel, tag: String, t: Throwable?, message: String?, vararg args: Any?) = Unit
}
