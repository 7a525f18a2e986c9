/*
 * Holds a server address given without a scheme and derives an https base URL, a host and a port
 * from it. setValue must be called first; every getter checks this and throws
 * IllegalArgumentException otherwise.
 */
package unnamed

import java.net.MalformedURLException
import java.net.URL

class ServerUrlHandler : ValueStore {

    private var serverUrl: String? = null
    private var port = -1
    var baseUrl = ""
    var host = ""
        private set

    override fun getValue(): String {
            checkServerUrlSet()
            return baseUrl
        }

    override fun setValue(url: String?) {
            serverUrl = url
            val mergedStrings = TextHelper.concatStrings("https://", url)
            baseUrl = mergedStrings

            try {
                // With no explicit port, URL.getPort gives -1, so getLabel returns an empty
                // string. Malformed input resets host and port, but baseUrl keeps the concatenated
                // string.
                val parsedUrl = URL("https://$url")
                port = parsedUrl.port
                host = parsedUrl.host
            } catch (exception: MalformedURLException) {
                port = -1
                host = ""
                AppLogger.warning("ServerUrlHandler", "Incorrect serverUrl: $exception")
            }
        }

    override fun getLabel(): String {
            checkServerUrlSet()
            return if (port == -1) "" else port.toString()
        }

    override fun getKey(): String {
            checkServerUrlSet()
            return host
        }

    private fun checkServerUrlSet() {
        require(serverUrl != null) { "Method setServerUrl(url: String) should be called first" }
    }
}
