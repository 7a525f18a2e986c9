/*
 * Adapts BouncyCastle JSSE sockets for OkHttp's ALPN handling. a recognises BCSSLSocket instances,
 * c reads the negotiated application protocol, and d writes the requested protocols into the
 * socket's parameters. FACTORY gives out an adapter only when op5.d is true and the socket is a
 * BCSSLSocket.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket

/**
 * A socket adapter for the BouncyCastle provider.
 */
class BouncyCastleSocketAdapter : eq5 {
    /**
     * Only BCSSLSocket instances are handled; d does nothing for other sockets.
     */
    override fun a(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    override fun b(): Boolean = op5.d

    /**
     * A null or empty negotiated protocol is reported as null.
     */
    override fun c(sslSocket: SSLSocket): String? = (sslSocket as BCSSLSocket)
            .applicationProtocol.takeUnless { it.isNullOrEmpty() }

    /**
     * Configures the socket's ALPN protocols.
     */
    override fun d(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (a(sslSocket)) {
            (sslSocket as BCSSLSocket).parameters.apply {
                // The protocols are converted by AlpnProtocols.toAlpnList, and the edited
                // parameters object is then assigned back to the socket.
                applicationProtocols = AlpnProtocols.toAlpnList(protocols).toTypedArray()
                sslSocket.parameters = this
            }
        }
    }

    companion object {
        /** Creates adapters for BouncyCastle sockets when the provider is present. */
        val FACTORY: dq5.a = object : dq5.a {
            override fun a(sslSocket: SSLSocket) = op5.d &&
                    sslSocket is BCSSLSocket

            override fun b(sslSocket: SSLSocket): eq5 = BouncyCastleSocketAdapter()
        }
    }
}
