/*
 * Buffers writes in memory and forwards them to the wrapped Sink. Each write checks that the sink
 * is open, appends to buffer, then calls emitCompleteSegments. That call hands on only bytes in
 * full segments, so a partly filled segment waits for flush or close. flush passes all buffered
 * bytes down and then flushes the sink; close does the same write, then closes the sink.
 * outputStream shares the same buffer and closed flag.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import okio.ByteString

internal class RealBufferedSink(@JvmField val sink: Sink) : BufferedSink {
    /**
     * Set only by close; once true, writes fail with IllegalStateException, and outputStream
     * writes fail with IOException.
     */
    @JvmField var closed = false;

    override val buffer = Buffer2()

    override fun write2(source: Buffer2, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write2(source, byteCount)
        emitCompleteSegments()
    }

    /**
     * No closed check here; it reads at most 8192 bytes per pass until the source returns -1,
     * emitting after each pass, and returns the byte total.
     */
    override fun writeAllFrom(source: StreamSource): Long {
        var totalBytesRead = 0L
        while (true) {
            val readCount: Long = source.read(buffer, 8192)
            if (readCount == -1L) break
            totalBytesRead += readCount
            emitCompleteSegments()
        }
        return totalBytesRead
    }

    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun write(byteString: ByteString): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(byteString)
        emitCompleteSegments()
        return this
    }

    override fun write(source: ByteArray): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(source)
        emitCompleteSegments()
        return this
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(source, offset, byteCount)
        emitCompleteSegments()
        return this
    }

    override fun writeUtf8(string: String): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        emitCompleteSegments()
        return this
    }

    override fun writeShort(s: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeShort(s)
        emitCompleteSegments()
        return this
    }

    override fun writeByte(b: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeByte(b)
        emitCompleteSegments()
        return this
    }

    override fun writeInt(i: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        emitCompleteSegments()
        return this
    }

    override fun writeLong(v: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeLong(v)
        emitCompleteSegments()
        return this
    }

    override fun writeVarLong(v: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeVarLong(v)
        // emitCompleteSegments returns this, so the chained result is this sink.
        return emitCompleteSegments()
    }

    override fun emitCompleteSegments(): BufferedSink {
        check(!closed) { "closed" }
        // Zero while no segment is full, in which case nothing reaches the wrapped sink.
        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write2(buffer, byteCount)
        return this
    }

    override fun flush() {
        check(!closed) { "closed" }
        if (buffer.size > 0L) {
            sink.write2(buffer, buffer.size)
        }
        sink.flush()
    }

    override fun isOpen(): Boolean {
        return !closed
    }

    override fun close() {
        // A second close is a no-op.
        if (closed) return

        // Emit buffered data to the underlying sink. If this fails, we still need
        // to close the sink; otherwise we risk leaking resources.
        var thrown: Throwable? = null
        try {
            if (buffer.size > 0L) {
                sink.write2(buffer, buffer.size)
            }
        } catch (e: Throwable) {
            thrown = e
        }
        try {
            sink.close()
        } catch (e: Throwable) {
            // The first failure wins, so a close failure is rethrown only when the final write
            // succeeded.
            if (thrown == null) thrown = e
        }
        // Set even when an error follows, so a failed close is not retried.
        closed = true
        if (thrown != null) throw thrown
    }

    override fun timeout(): Timeout {
        return sink.timeout()
    }

    override fun toString(): String = "buffer($sink)"

    override val outputStream: OutputStream
        get() = object : OutputStream() {
            override fun write(b: Int) {
                if (closed) throw IOException("closed")
                // toByte keeps only the low 8 bits of b, as OutputStream.write(int) requires.
                buffer.writeByte(b.toByte().toInt())
                emitCompleteSegments()
            }

            override fun write(data: ByteArray, offset: Int, byteCount: Int) {
                if (closed) throw IOException("closed")
                buffer.write(data, offset, byteCount)
                emitCompleteSegments()
            }

            override fun flush() {
                // A flush() on a closed stream is a no-op.
                if (!closed) {
                    this@RealBufferedSink.flush()
                }
            }

            // Closing the stream closes this sink and, through it, the wrapped sink.
            override fun close() = this@RealBufferedSink.close()

            override fun toString() = "${this@RealBufferedSink}.outputStream()"
        }
}
