package unnamed

import java.util.concurrent.TimeUnit

class HttpClientProvider(private val networkInterceptors: ReadOnlyList<Interceptor>) : SessionProvider {

  /**
   * This getter builds a new client on every access. Settings applied to one instance do not carry
   * to the next.
   */
  override val session: HttpClient
    get() = with(HttpClient.Builder()) {
      networkInterceptors.forEach { interceptor -> addNetworkInterceptor(interceptor) }
      connectTimeout(30L, TimeUnit.SECONDS)
      readTimeout(30L, TimeUnit.SECONDS)
      // Writes allow 60 seconds, twice the connect and read limits.
      writeTimeout(60L, TimeUnit.SECONDS)
      hostnameVerifier(ServerHostnameVerifier())
      sslSocketFactory(TlsSocketFactory(), CircuitTrustManager())
      return@with HttpClient(this)
    }
}
