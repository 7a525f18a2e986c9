/*
 * Builds OkHttp clients with the supplied network interceptors, fixed timeouts, a forced
 * Connection: close header, and custom hostname and TLS checks.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class OkHttpClientSupplier
  constructor(
    val networkInterceptors: List<Interceptor>,
  ) : ValueSupplier {
    // Each call builds a new OkHttpClient; network interceptors are added in list order.
    override fun get(): OkHttpClient {
      return OkHttpClient.Builder().apply {
          for (interceptor in networkInterceptors) {
            addNetworkInterceptor(interceptor)
          }
          connectTimeout(30, TimeUnit.SECONDS)
          readTimeout(30, TimeUnit.SECONDS)
          // Writes may take 5 * 60 = 300 seconds, ten times the 30-second connect and read limits.
          writeTimeout(5 * 60, TimeUnit.SECONDS)
          // Registered with addInterceptor, this runs as an application interceptor, ahead of the
          // network interceptors added above.
          addInterceptor(ConnectionCloseInterceptor())

          hostnameVerifier(ServerHostnameVerifier())
          sslSocketFactory(TlsSocketFactory(), CircuitTrustManager())
        }.build()
    }

    // Adds a "Connection: close" header to every request.
    class ConnectionCloseInterceptor : Interceptor {
      override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        return chain.proceed(original.newBuilder().addHeader("Connection", "close").build())
      }
    }
  }
