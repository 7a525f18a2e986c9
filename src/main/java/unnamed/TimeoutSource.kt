/*
 * Wraps a stream source so that each read and close runs inside the watchdog's timed section:
 * enter before the call, exit after. When exit reports true, the outcome becomes a timeout
 * exception.
 */
package unnamed

import java.io.IOException

class TimeoutSource(
    private val timeout: WatchdogTimeout,
    private val source: StreamSource
) : StreamSource {

    override fun read(
        sink: Buffer2,
        byteCount: Long
    ): Long {
        var result: Long
        timeout.enter()
        try {
            try {
                result = source.read(sink, byteCount)
            } catch (e: IOException) {
                // When the timer fired, the IOException becomes the cause of the timeout
                // exception; otherwise it is rethrown as is.
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        // Even a successful read fails once exit reports the deadline passed, so late data is not
        // returned.
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
        return result
    }

    override fun close() {
        timeout.enter()
        try {
            try {
                source.close()
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "AsyncTimeout.source($source)"
    }
}
