/*
 * Builds a new OkHttpClient on each getSession call, with the given network interceptors, 30 s
 * connect and read timeouts, a 60 s write timeout, ServerHostnameVerifier, and TlsSocketFactory
 * with CircuitTrustManager.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class HttpClientProvider(private val networkInterceptors: List<Interceptor>) : SessionProvider {

  override fun getSession(): OkHttpClient =
    with(OkHttpClient.Builder()) {
      networkInterceptors.forEach { interceptor -> addNetworkInterceptor(interceptor) }
      connectTimeout(30L, TimeUnit.SECONDS)
      readTimeout(30L, TimeUnit.SECONDS)
      writeTimeout(60L, TimeUnit.SECONDS)
      hostnameVerifier(ServerHostnameVerifier())
      sslSocketFactory(TlsSocketFactory(), CircuitTrustManager())
      return@with build()
    }
}
