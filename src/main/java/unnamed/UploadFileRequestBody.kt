package unnamed

import okio.source

import java.io.InputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.internal.closeQuietly
import okio.BufferedSink

/**
 * Request body that streams its content from an [InputStream].
 */
class UploadFileRequestBody(
  private val mediaType: String?,
  val inputStream: InputStream
) : RequestBody() {

  override fun contentLength(): Long {
    // available() counts only the bytes readable without blocking, which need not be the full
    // stream length.
    return inputStream.available().toLong()
  }

  override fun contentType(): MediaType? {
    return if (mediaType != null) {
      mediaType.toMediaTypeOrNull()
    } else {
      null
    }
  }

  override fun writeTo(sink: BufferedSink) {
    val source = inputStream.source()
    try {
      // read all bytes from the source and copy them to the sink
      sink.writeAll(source)
    } catch (e: Exception) {
      // Copy failures are logged, not rethrown. closeQuietly runs on the source in every case.
      AppLogger.warning("UploadFileRequestBody", e.toString())
    } finally {
      source.closeQuietly()
    }
  }
}
