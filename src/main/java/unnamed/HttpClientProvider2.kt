package unnamed

import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class HttpClientProvider2
  constructor(
    val networkInterceptors: ReadOnlyList<an5>,
  ) : ValueSupplier<en5> {
    // Each call builds a new en5; network interceptors are added in list order.
    override fun get(): en5 {
      return en5(
        en5.a().apply {
          for (interceptor in networkInterceptors) {
            b(interceptor)
          }
          c(30, TimeUnit.SECONDS)
          f(30, TimeUnit.SECONDS)
          // 5 * 60 seconds, that is five minutes.
          h(5 * 60, TimeUnit.SECONDS)
          a(ConnectionCloseInterceptor())

          d(ServerHostnameVerifier())
          g(TlsSocketFactory(), DefaultTrustManager())
        },
      )
    }

    // Adds a "Connection: close" header to every request.
    class ConnectionCloseInterceptor : an5 {
      override fun intercept(chain: an5.a): jn5 {
        val original = chain.c()
        val url = original.b
        val method = original.c
        val body = original.e
        val tags = original.f.toMutableMap()
        val headers = original.d.g()
        headers.a("Connection", "close")
        // A request without a url fails here with IllegalStateException, so no rebuilt request is
        // sent on.
        checkNotNull(url) { "url == null" }
        // Empty tags become emptyMap(); otherwise the rebuilt request gets an unmodifiable copy,
        // so later edits to the mutable map are not seen.
        return chain.a(
          fn5(
            url,
            method,
            headers.c(),
            body,
            if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags)),
          ),
        )
      }
    }
  }
