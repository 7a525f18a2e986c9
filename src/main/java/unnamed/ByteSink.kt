package unnamed

import java.io.Closeable
import java.io.Flushable

/**
 * Receives a stream of bytes written from a [qq5] source; can be flushed and closed,
 * and exposes its [jr5] through [timeout].
 */
interface ByteSink : Closeable, Flushable {
    /**
     * Hands byteCount bytes from source to this sink, and I/O failures are thrown as IOException.
     */
    @Throws(IOException::class)
    fun write(source: qq5, byteCount: Long)

    @Throws(IOException::class)
    override fun flush()

    fun timeout(): jr5

    @Throws(IOException::class)
    override fun close()
}
