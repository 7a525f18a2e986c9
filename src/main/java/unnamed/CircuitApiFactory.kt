/*
 * Builds a RequestService for a server URL: after checking the URL it creates a CircuitApiImpl
 * bound to that URL and the proxy and interceptor settings, and wraps it in a CircuitHttpClient.
 */
package unnamed

import dagger.Lazy

class CircuitApiFactory(
    val sessionStore: TenantSettings,
    val cookieHandler: WebViewCookieHandler,
    val eventBus: EventBus,
    val cnsDeviceIdStore: CnsDeviceIdStore,
    val featureChecker: Lazy<FeatureChecker>,
    val userAgentInfo: UserAgentInfo,
    val proxyUtil: ProxyResolver,
    val networkInterceptors: NetworkInterceptors
) : InteractorProvider {

    override fun provide(serverUrl: String): RequestService {
        // The empty check comes first so an empty URL gets its own message rather than the
        // malformed one.
        if (serverUrl.isEmpty()) {
            throw IllegalArgumentException("Server URL cannot be empty")
        }
        if (!ConversationUtils.isValidUrl(serverUrl)) {
            throw IllegalArgumentException("Server URL is malformed")
        }
        val circuitApi = CircuitApiImpl(cookieHandler, userAgentInfo, serverUrl, sessionStore, proxyUtil, networkInterceptors.interceptors)
        // The Lazy featureChecker is only resolved here, once a URL has passed both checks.
        return CircuitHttpClient(circuitApi, sessionStore, cookieHandler, eventBus, cnsDeviceIdStore, featureChecker.get())
    }
}
