/*
 * OkHttp interceptor that sets the User-Agent header on each outgoing request, replacing any
 * existing value, before passing the request down the chain. The value is read from UserAgentInfo
 * again for every request.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgentInfo: UserAgentInfo) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder().header("User-Agent", userAgentInfo.getUserAgent())
        val modifiedRequest = requestBuilder.build()
        return chain.proceed(modifiedRequest)
    }
}
