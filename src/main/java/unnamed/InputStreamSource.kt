/*
 * Adapts a blocking InputStream into a StreamSource that copies bytes straight into the sink
 * buffer's tail segment, checking the timeout before each read.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

class InputStreamSource constructor(
    private val input: InputStream,
    private val timeout: Timeout
) : StreamSource {
    @Throws(IOException::class)
    override fun read(sink: Buffer2, byteCount: Long): Long {
        // Zero returns before validation, so a zero-byte read never touches the stream.
        if (byteCount == 0L) return 0
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        try {
            timeout.throwIfReached()
            val tail: Segment = sink.writableSegment(1)
            // Only the tail's free room is filled: with limit 8000 and byteCount 1000, at most 192
            // bytes are read.
            val maxToCopy = minOf(byteCount, 8192L - tail.limit)
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy.toInt())
            if (bytesRead == -1) {
                // At end of stream, a tail segment that received no bytes is taken out of the sink
                // and recycled rather than kept.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead.toLong()
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            if (CoroutineUtils.isAndroidGetsocknameError(e)) throw IOException(e)
            throw e
        }
    }

    @Throws(IOException::class)
    override fun close() = input.close()

    override fun timeout() = timeout

    override fun toString(): String = "source($input)"
}
