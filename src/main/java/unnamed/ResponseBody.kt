package unnamed

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import kotlin.text.Charsets.UTF_8

/**
 * A response body read from a [BufferedSource]; closing it closes the source.
 */
abstract class ResponseBody : Closeable {

    /**
     * Returns the Content-Type of this body, or null if it is unknown.
     */
    abstract fun contentType(): MediaType2?

    /**
     * Returns the number of bytes in this body.
     */
    abstract fun contentLength(): Long

    /**
     * Returns the source of this body.
     */
    abstract fun source(): BufferedSource

    /**
     * Returns an input stream that reads the bytes from [source].
     */
    fun byteStream(): InputStream = source().inputStream()

    override fun close(): Unit = source().closeQuietly()

    /**
     * Returns the body decoded with the charset of the Content-Type header. If that header is
     * either absent or lacks a charset, the body is decoded as UTF-8.
     */
    @Throws(IOException::class)
    fun string(): String = source().use {
        val contentType: MediaType2? = contentType()
        // Takes the Content-Type charset if it names one, else UTF-8. bomAwareCharset gets the
        // result as its fallback.
        val charset: Charset = contentType?.charset(UTF_8) ?: UTF_8
        it.readString(charset = it.bomAwareCharset(charset))
    }

    companion object {
        /**
         * Creates a body holding [content]. A [contentType] without a charset gets
         * `charset=utf-8` appended; otherwise its charset encodes the content.
         */
        @JvmStatic
        fun create(contentType: MediaType2?, content: String): ResponseBody {
            var contentType: MediaType2? = contentType
            var charset: Charset = UTF_8

            // A null content type stays null and the content is encoded as UTF-8.
            contentType?.let {
                val resolvedCharset: Charset? = it.charset(null)
                // For example, text/plain becomes text/plain; charset=utf-8.
                if (resolvedCharset == null) contentType = MediaType2.parse("$contentType; charset=utf-8")
                else charset = resolvedCharset
            }
            val buffer = Buffer().apply { writeString(content, 0, content.length, charset) }
            // The length is the encoded byte count, not content.length. For example, "é" is 1 char
            // but 2 bytes in UTF-8.
            return SourceResponseBody(buffer, contentType, buffer.size)
        }
    }
}
