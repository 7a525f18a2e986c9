package unnamed

import okio.source

import java.io.IOException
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
    // The full stream length is not known ahead of time, so it is reported as unknown.
    return -1L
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
      // Copy failures are logged and rethrown as IOException, which OkHttp reports to the
      // call's callback; closeQuietly runs on the source in every case.
      AppLogger.warning("UploadFileRequestBody", e.toString())
      throw e as? IOException ?: IOException(e)
    } finally {
      source.closeQuietly()
    }
  }
}
