/*
 * Adapts an OutputStream to the Sink interface by copying bytes out of a segmented Buffer and
 * recycling drained segments; flush and close go straight to the stream.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream
import kotlin.math.min

class StreamSink(
    val out: OutputStream,
    val timeout: Timeout
) : Sink {
    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        CoroutineUtils.checkOffsetAndCount(source.size, 0, byteCount.toLong())
        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            val head = source.head!!
            // Each pass copies from one segment at most. For example, 10 bytes requested from a
            // head with pos 2 and limit 8 copies 6 bytes, pops and recycles that segment, then
            // copies 4 bytes from the next one.
            val toCopy = min(remaining, (head.limit - head.pos).toLong()).toInt()

            out.write(head.data, head.pos, toCopy)

            // Counters advance only after out.write returns, so a failed write leaves that chunk
            // in the buffer.
            head.pos += toCopy
            remaining -= toCopy.toLong()
            source.size -= toCopy.toLong()

            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    @Throws(IOException::class)
    override fun flush() { out.flush() }

    @Throws(IOException::class)
    override fun close() { out.close() }

    override fun timeout(): Timeout = timeout

    override fun toString(): String = TextHelper.newBuilderString("sink(")
        .append(out)
        .append(')')
        .toString()
}
