/*
 * A contract for a closeable source read into a Buffer2, at most byteCount per call, with a
 * Timeout.
 */
package unnamed

import java.io.Closeable
import java.io.IOException

interface StreamSource: Closeable {
    @Throws(IOException::class)
    fun read(sink: Buffer2, byteCount: Long): Long

    @Throws(IOException::class)
    override fun close()

    fun timeout(): Timeout
}
