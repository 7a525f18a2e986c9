package unnamed

import retrofit2.Response
import rx.Observable

class CircuitEmbedApi(
        circuitCookieHandler: WebViewCookieHandler,
        userAgentInfo: UserAgentInfo,
        proxyUtil: ProxyResolver
) : EmbedApiProvider {

    val api: OEmbedService

    init {
        val apiServiceFactory = ApiServiceFactory(circuitCookieHandler)

        // The proxy is resolved for the same host the service is created for.
        val proxy = proxyUtil.resolveProxy("https://media.example")

        val clientBuilder = apiServiceFactory.clientBuilder
        // Cached routes are cleared when the proxy changes, so routes found through the old proxy
        // are not reused.
        if (proxy != clientBuilder.proxy) {
            clientBuilder.routeDatabase = null
        }
        clientBuilder.proxy = proxy

        apiServiceFactory.retrofitBuilder.converterFactories.add(
            CircuitInterceptor()
        )

        apiServiceFactory.clientBuilder.addInterceptor(
            UserAgentInterceptor(
            userAgentInfo
            )
        )

        apiServiceFactory.retrofitBuilder.callAdapterFactories.add(ConverterFactory(null, false))

        api = apiServiceFactory.create("https://media.example", OEmbedService::class.java)
    }

    interface OEmbedService {

        @GetPath("/oembed?api_keyYOUR_API_KEY&maxwidth=400&ssl=true")
        fun fetchOEmbed(@QueryValue("url") url: String): Observable<Response<String>>
    }

}
