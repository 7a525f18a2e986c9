package unnamed

import java.io.InputStream

/**
 * Request body that streams its content from an [InputStream].
 */
class UploadFileRequestBody(
  private val mediaType: String?,
  val inputStream: InputStream
) : in5() {

  override fun contentLength(): Long {
    // available() counts only the bytes readable without blocking, which need not be the full
    // stream length.
    return inputStream.available().toLong()
  }

  override fun contentType(): cn5? {
    return if (mediaType != null) {
      cn5.a.b(mediaType)
    } else {
      null
    }
  }

  override fun writeTo(sink: rq5) {
    val source = inputStream.source()
    try {
      // read all bytes from the source and copy them to the sink
      sink.w(source)
    } catch (e: Exception) {
      // Copy failures are logged, not rethrown. pn5.d runs on the source in every case.
      AppLogger.warning("UploadFileRequestBody", e.toString())
    } finally {
      pn5.d(source)
    }
  }
}
