package unnamed

import com.torrovo.circuit.sdk.log.js.LogWriter
import java.util.concurrent.atomic.AtomicReference

/**
 * The writer of the JS layer's console output. Discards everything until the application
 * installs its file writer.
 */
object LogWriterHolder {
    @JvmField
    val logWriter = AtomicReference<LogWriter>(NoOpJsLogWriter)
}
