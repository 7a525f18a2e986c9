package unnamed

import java.net.MalformedURLException
import java.net.Proxy
import java.net.ProxySelector
import java.net.URISyntaxException
import java.net.URL

const val REGEX_START_WITH_PROTOCOL = "^(.*?)://"

const val PROTOCOL_HTTPS = "https://"

private const val TAG = "ProxyUtil"

class ProxyResolver {

    /**
     * Resolves the corresponding proxy for the provided URL and the only proxy found is returned.
     * No proxy can be returned when multiple proxies are found, as this implementation does
     * not handle that in that specific case.
     */
    fun resolveProxy(
        targetUrl: String
    ): Proxy {
        val normalizedUrl = PROTOCOL_HTTPS + REGEX_START_WITH_PROTOCOL.toRegex().replaceFirst(targetUrl, "")

        AppLogger.info(TAG, "Target url: $normalizedUrl")

        return try {
            val targetUriHttps = URL(normalizedUrl)

            // Zero or several proxies give NO_PROXY; only a single match is returned.
            ProxySelector.getDefault().select(targetUriHttps.toURI()).let { proxyList ->
                proxyList.singleOrNull() ?: Proxy.NO_PROXY
            }
        } catch (e: MalformedURLException) {
            AppLogger.errorWithThrowable(TAG, e)
            Proxy.NO_PROXY
        } catch (e: URISyntaxException) {
            AppLogger.errorWithThrowable(TAG, e)
            Proxy.NO_PROXY
        }
    }
}
