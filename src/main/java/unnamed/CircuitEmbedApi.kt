/*
 * Builds a Retrofit oEmbed client for the media host. It resolves a proxy for that host and adds a
 * scalars converter, so bodies arrive as raw strings. It also adds a user-agent interceptor and an
 * RxJava call adapter. Only then does it create the service from the factory's configured
 * builders.
 */
package unnamed

import retrofit2.Response
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

class CircuitEmbedApi(
        circuitCookieHandler: WebViewCookieHandler,
        userAgentInfo: UserAgentInfo,
        proxyUtil: ProxyResolver
) : EmbedApiProvider {

    val api: OEmbedService

    init {
        val apiServiceFactory = ApiServiceFactory(circuitCookieHandler)

        val proxy = proxyUtil.resolveProxy("https://media.example")

        val clientBuilder = apiServiceFactory.clientBuilder
        clientBuilder.proxy(proxy)

        apiServiceFactory.retrofitBuilder.addConverterFactory(
            ScalarsConverterFactory.create()
        )

        apiServiceFactory.clientBuilder.addInterceptor(
            UserAgentInterceptor(
            userAgentInfo
            )
        )

        apiServiceFactory.retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create())

        api = apiServiceFactory.create("https://media.example", OEmbedService::class.java)
    }

    interface OEmbedService {

        /**
         * Each call adds the page address as the url query to this fixed path. It returns the
         * unparsed body, wrapped in a Response so status can be checked.
         */
        @GET("/oembed?api_keyYOUR_API_KEY&maxwidth=400&ssl=true")
        fun fetchOEmbed(@Query("url") url: String): Observable<Response<String>>
    }

}
