/*
 * Declares the steps of one HTTP exchange: write the headers and an optional body, flush and
 * finish the request, then read the response headers, length and body. Every member except
 * getConnection and cancel may throw IOException.
 */
package unnamed

import java.io.IOException

interface RequestCodec {
  fun getConnection(): RequestConnection
  @Throws(IOException::class)
  fun createRequestBody(request: Request?, contentLength: Long): Sink?
  @Throws(IOException::class)
  fun writeRequestHeaders(request: Request?): Unit
  @Throws(IOException::class)
  fun flushRequest(): Unit
  @Throws(IOException::class)
  fun finishRequest(): Unit
  @Throws(IOException::class)
  fun readResponseHeaders(expectContinue: Boolean): HttpResponse2.Builder?
  @Throws(IOException::class)
  fun reportedContentLength(response: HttpResponse2?): Long
  @Throws(IOException::class)
  fun openResponseBody(response: HttpResponse2?): Source?
  fun cancel(): Unit
}
