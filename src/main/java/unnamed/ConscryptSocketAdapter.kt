/*
 * Configures TLS through Conscrypt's static API, but only for sockets Conscrypt recognises as its
 * own, and reads back the negotiated application protocol. FACTORY lets a LazySocketAdapter test a
 * socket before building an adapter, and its test also requires Platform.isSupported.
 */
package unnamed

import okhttp3.Protocol
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

    override val isSupportedPlatform: Boolean
        get() = Platform.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (isSupported(sslSocket)) {
            // Sockets that are not Conscrypt sockets yield null instead.
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSupported(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            // Enables session tickets and sets the ALPN names built from protocols; other sockets
            // are left untouched.
            Conscrypt.setApplicationProtocols(sslSocket, AlpnProtocols.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    companion object {
        @JvmField
        val FACTORY: LazySocketAdapter.Factory = object : LazySocketAdapter.Factory {
            override fun isSupported(sslSocket: SSLSocket): Boolean {
                return Platform.isSupported && Conscrypt.isConscrypt(sslSocket)
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }
}
