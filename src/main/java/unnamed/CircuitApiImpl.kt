package unnamed

import okhttp3.Interceptor
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The app's HTTP API on one server: a Retrofit service over OkHttp with the app's cookie store,
 * User-Agent, proxy and trust manager (ApiServiceFactory), bodies read as text.
 */
class CircuitApiImpl(
    cookieHandler: WebViewCookieHandler,
    userAgentInfo: UserAgentInfo,
    serverUrl: String,
    val sessionStore: TenantSettings,
    proxyUtil: ProxyResolver,
    interceptors: List<Interceptor>
) : PasswordAndUserApi {

    /** https://host[:port], without a trailing slash. */
    val baseUrl: String = (if (serverUrl.contains("://")) serverUrl else PROTOCOL_HTTPS + serverUrl).trimEnd('/')

    val service: PasswordAndUserApi.ApiService

    init {
        val factory = ApiServiceFactory(cookieHandler)
        factory.clientBuilder.proxy(proxyUtil.resolveProxy(baseUrl))
        interceptors.forEach { factory.clientBuilder.addNetworkInterceptor(it) }
        factory.clientBuilder.addInterceptor(UserAgentInterceptor(userAgentInfo))
        factory.retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
        factory.retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        service = factory.create("$baseUrl/", PasswordAndUserApi.ApiService::class.java)
    }
}
