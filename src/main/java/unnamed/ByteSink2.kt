/*
 * Declares a byte sink that also serves as a WritableByteChannel. It writes raw bytes or a range
 * of them, single bytes, shorts, ints, longs, variable-length longs, UTF-8 text and ByteStrings,
 * and can copy in everything from a StreamSource. Each write returns the sink, so calls can be
 * chained. It also exposes a Buffer2 and an OutputStream.
 */
package unnamed

import okio.ByteString
import java.io.IOException
import java.io.OutputStream
import java.nio.channels.WritableByteChannel

interface ByteSink2 : ByteSink, WritableByteChannel {
	@Throws(IOException::class)
	fun writeBytes(bytes: ByteArray): ByteSink2
	@Throws(IOException::class)
	fun writeLong(long: Long): ByteSink2
	@Throws(IOException::class)
	fun writeInt(int: Int): ByteSink2
	@Throws(IOException::class)
	fun writeShort(short: Int): ByteSink2
	@Throws(IOException::class)
	fun writeVarLong(varLong: Long): ByteSink2
	@Throws(IOException::class)
	fun writeByteString(byteString: ByteString): ByteSink2

	fun getOutputStream(): OutputStream
	fun getBuffer(): Buffer2

	@Throws(IOException::class)
	fun writeBytesRange(bytes: ByteArray, fromIndex: Int, toIndex: Int): ByteSink2

	@Throws(IOException::class)
	override fun flush()

	@Throws(IOException::class)
	fun writeByte(int: Int): ByteSink2

	@Throws(IOException::class)
	fun writeUtf8(utf8: String): ByteSink2

	@Throws(IOException::class)
	fun writeAllFrom(streamSource: StreamSource): Long
}
