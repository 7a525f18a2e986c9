/*
 * Creates WebSocket clients that share one cookie source, user-agent provider and proxy resolver,
 * with each client bound to a single URL. A client reads its session cookie, proxy and user agent
 * fresh on every call rather than caching them, and turns a missing cookie or proxy into an empty
 * string.
 */
package unnamed;

import com.torrovo.circuit.sdk.core.js.handlers.WebSocketHandler;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;

public final class WebSocketClientFactory implements WebSocketHandler {

    public final ProxyResolver proxyResolver;

    public final TenantSettings cookieSource;

    public final UserAgentProvider userAgentProvider;

    public WebSocketClientFactory(
            TenantSettings cookieSource,
            UserAgentProvider userAgentProvider,
            ProxyResolver proxyResolver) {
        this.cookieSource = cookieSource;
        this.userAgentProvider = userAgentProvider;
        this.proxyResolver = proxyResolver;
    }

    @Override
    public Client createClient(String url) {
        // Every client gets the same three collaborators, so whatever they report later reaches
        // all existing clients.
        return new WebSocketClient(url, cookieSource, userAgentProvider, proxyResolver);
    }

    public static final class WebSocketClient implements Client {

        public final String url;

        public final ProxyResolver proxyResolver;

        public final TenantSettings cookieSource;

        public final UserAgentProvider userAgentProvider;

        public WebSocketClient(
                String url,
                TenantSettings cookieSource,
                UserAgentProvider userAgentProvider,
                ProxyResolver proxyResolver) {
            this.url = url;
            this.cookieSource = cookieSource;
            this.userAgentProvider = userAgentProvider;
            this.proxyResolver = proxyResolver;
        }

        @Override
        public String getCookie() {
            String username = cookieSource.getSessionCookie();
            // A null cookie becomes an empty string, so callers never see null here.
            return username == null ? "" : username;
        }

        @Override
        public String getProxy() {
            // The proxy is resolved for this URL on each call, so if the resolver's answer
            // changes, the new proxy is used without creating a new client.
            Proxy proxy = proxyResolver.resolveProxy(url);
            if (Proxy.NO_PROXY.equals(proxy)) {
                return "";
            }
            SocketAddress sa = proxy.address();
            // A proxy whose address is not an InetSocketAddress also yields an empty string.
            if (!(sa instanceof InetSocketAddress)) {
                return "";
            }
            InetSocketAddress isa = (InetSocketAddress) sa;
            return TextHelper.newBuilder("http://")
                    .append(isa.getHostString())
                    .append(':')
                    .append(isa.getPort())
                    .toString();
        }

        @Override
        public String getUserAgent() {
            return userAgentProvider.getUserAgent();
        }
    }
}
