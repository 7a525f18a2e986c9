/*
 * Wraps a ByteString as a request body whose reported length is its byte count and whose write
 * sends all of its bytes to the sink.
 */
package unnamed

import java.io.IOException
import okio.ByteString

class ByteStringRequestBody(val content: ByteString, val mediaType: MediaType?) : RequestBody() {

    override fun contentLength(): Long {
        return content.size.toLong()
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        sink.write(content)
    }
}
