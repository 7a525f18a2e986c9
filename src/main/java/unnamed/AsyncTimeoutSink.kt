/*
 * Wraps a Sink so every write, flush and close on the delegate runs between enter and exit of an
 * AsyncTimeout. write cuts the buffered bytes into chunks of whole segments that stop once they
 * reach 65536 bytes, and times each chunk on its own, so a large write is not judged as one
 * operation. An IOException raised after the timeout fired is replaced by the timeout's exception,
 * and a call that finishes after it fired still throws one.
 */
package unnamed

import java.io.IOException
import okio.AsyncTimeout
import okio.Buffer
import okio.Sink
import okio.Timeout

class AsyncTimeoutSink(
    private val timeout: AsyncTimeout,
    private val delegate: Sink
) : Sink {
    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        var byteCount = byteCount
        checkOffsetAndCount(source.size, 0, byteCount)
        while (byteCount > 0L) {
            // Count how many bytes to write. This loop guarantees we split on a segment boundary.
            var toWrite = 0L
            var s = source.head!!
            // Example with full 8192-byte segments and byteCount 100000: eight segments sum to
            // 65536 and end the loop; the next pass reaches the remaining 34464 partway through a
            // segment, so the cap below trims toWrite to 34464.
            while (toWrite < 65536) {
                toWrite += (s.limit - s.pos).toLong()
                if (toWrite >= byteCount) {
                    toWrite = byteCount
                    break
                }
                s = s.next!!
            }

            // Emit one write. Only this section is subject to the timeout.
            var throwOnTimeout = false
            timeout.enter()
            try {
                delegate.write(source, toWrite)
                byteCount -= toWrite
                // Set only after success: the catch path already rethrows, and finally turns a
                // write that completed after the deadline into a timeout exception.
                throwOnTimeout = true
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            } finally {
                if (timeout.exit() && throwOnTimeout) throw timeout.newTimeoutException(null)
            }
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        var throwOnTimeout = false
        timeout.enter()
        try {
            delegate.flush()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            if (timeout.exit() && throwOnTimeout) throw timeout.newTimeoutException(null)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        var throwOnTimeout = false
        timeout.enter()
        try {
            delegate.close()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            if (timeout.exit() && throwOnTimeout) throw timeout.newTimeoutException(null)
        }
    }

    override fun timeout(): Timeout = timeout

    override fun toString(): String = "AsyncTimeout.sink($delegate)"
}
