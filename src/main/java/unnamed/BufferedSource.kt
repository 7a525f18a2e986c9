/*
 * Declares the read operations of a buffered byte source: single bytes, shorts and ints, byte
 * arrays and byte strings of a given length, strings decoded with a charset, and a transfer of
 * everything into a ByteSink. All members except buffer and inputStream are declared to throw
 * IOException. It also extends StreamSource and ReadableByteChannel, so an implementation can be
 * handed to channel-based code, and inputStream gives a stream view of the same source.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

import okio.ByteString

interface BufferedSource : StreamSource, ReadableByteChannel {
    @Throws(IOException::class)
    fun readByteArray(byteCount: Long): ByteArray

    @Throws(IOException::class)
    fun I(byteCount: Long)

    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString

    @Throws(IOException::class)
    fun exhausted(): Boolean

    @Throws(IOException::class)
    fun readString(charset: Charset): String

    @Throws(IOException::class)
    fun readAll(sink: ByteSink): Long

    /**
     * Returns the underlying buffer, and unlike the read methods it declares no IOException.
     */
    fun buffer(): Buffer2

    @Throws(IOException::class)
    fun b0(): Long

    fun inputStream(): InputStream

    @Throws(IOException::class)
    fun select(options: ByteStringTrieList): Int

    @Throws(IOException::class)
    fun f(byteCount: Long)

    @Throws(IOException::class)
    fun r(byteCount: Long): String

    @Throws(IOException::class)
    fun readByte(): Byte

    @Throws(IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun readShort(): Short

    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun y(): String
}
