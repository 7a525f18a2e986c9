package unnamed

import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Selects routes to connect to an address. Each connection requires selection of a proxy, a DNS IP
 * address, and then a route.
 */
class RouteSelector(
    val address: Address,
    val routeDatabase: RouteDatabase,
    val call: Call,
    val eventListener: EventListener
) {

    /** State for negotiating the next proxy to use.  */
    var proxies = emptyList<Proxy>()
    /**
     * Index of the next proxy in proxies. hasNextProxy turns false once it reaches proxies.size.
     */
    var nextProxyIndex = 0

    /** State for negotiating the next socket address to use.  */
    var inetSocketAddresses = emptyList<InetSocketAddress>()

    /** State for negotiating failed routes  */
    val postponedRoutes = mutableListOf<Route>()

    /**
     * Runs after the property initializers, so proxies is filled before the first hasNext call.
     */
    init {
        resetNextProxy(address.url, address.proxy)
    }

    /** Returns true if there's another proxy or postponed route to try.  */
    operator fun hasNext(): Boolean {
        // Stays true while postponed routes remain, even after every proxy has been used.
        return hasNextProxy() || !postponedRoutes.isEmpty()
    }

    /** Returns true if there's another proxy to try.  */
    fun hasNextProxy(): Boolean {
        return nextProxyIndex < proxies.size
    }

    /**
     * Prepares the proxy servers to try for a single address lookup.
     *
     * @param url the target url of the address.
     * @param proxy The proxy control over the address
     */
    private fun resetNextProxy(url: HttpUrl, proxy: Proxy?) {
        fun selectProxies(): List<Proxy> {
            // If the user specifies a proxy, try that and only that.
            if (proxy != null) return listOf(proxy)

            // If the URI lacks a host, don't call the ProxySelector.
            val uri = url.toUri()
            if (uri.host == null) return listOf(Proxy.NO_PROXY)

            // Try each of the ProxySelector choices until one connection succeeds.
            val proxiesOrNull = address.proxySelector.select(uri)
            // A null or empty selector result falls back to a direct connection, so proxies is
            // never empty after reset.
            return if (proxiesOrNull != null && !proxiesOrNull.isEmpty()) proxiesOrNull
            else listOf(Proxy.NO_PROXY)
        }

        proxies = selectProxies()
        // A new proxy list always restarts from its first entry.
        nextProxyIndex = 0
    }

    class Selection(
        /** The selected routes.  */
        val routes: List<Route>) {
        var nextRouteIndex = 0

        operator fun hasNext(): Boolean {
            return nextRouteIndex < routes.size
        }

        operator fun next(): Route {
            if (!hasNext()) throw NoSuchElementException()
            // Returns the current route, then advances. Calling past the end throws
            // NoSuchElementException.
            return routes[nextRouteIndex++]
        }
    }

}
