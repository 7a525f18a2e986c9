/*
 * SSL socket factory that builds a TLS SSLContext for each socket, using a trust manager chosen by
 * host. It creates the socket through that context's factory and then limits the socket to TLSv1,
 * TLSv1.1 and TLSv1.2. Each createSocket overload takes the same getFactory then
 * enableTlsProtocols path. Questions about cipher suites are answered by the platform's default
 * factory instead.
 */
package unnamed

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

class TlsSocketFactory : SSLSocketFactory() {

    /**
     * A new SSLContext is built on every call, with no key managers, the default source of
     * randomness, and only the trust manager that getTrustManager returns for this host.
     */
    @Throws(NoSuchAlgorithmException::class, KeyManagementException::class)
    fun getFactory(host: String): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("TLS")
        val trustManager = getTrustManager(host)
        sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
        return sslContext.socketFactory
    }

    /**
     * Sockets that are not SSL sockets are returned untouched. SSL sockets get this explicit
     * protocol list, which replaces whatever protocols the platform enabled by default.
     */
    fun enableTlsProtocols(socket: Socket): Socket {
        if (socket is SSLSocket) {
            socket.enabledProtocols = arrayOf("TLSv1", "TLSv1.1", "TLSv1.2")
        }
        return socket
    }

    /**
     * Reports the default factory's suites, not those of the per-host contexts that actually
     * create the sockets.
     */
    override fun getDefaultCipherSuites(): Array<String> {
        return (SSLSocketFactory.getDefault() as SSLSocketFactory).defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return (SSLSocketFactory.getDefault() as SSLSocketFactory).supportedCipherSuites
    }

    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        val tlsSocketFactory = getFactory(host)
        val ret = tlsSocketFactory.createSocket(s, host, port, autoClose)
        return enableTlsProtocols(ret)
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        val tlsSocketFactory = getFactory(host)
        val ret = tlsSocketFactory.createSocket(host, port)
        return enableTlsProtocols(ret)
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        val tlsSocketFactory = getFactory(host)
        val ret = tlsSocketFactory.createSocket(host, port, localHost, localPort)
        return enableTlsProtocols(ret)
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket {
        // For the InetAddress overloads, the trust manager is chosen by the numeric IP text. For
        // example, an address resolved from a host name still passes its dotted form, not the
        // name.
        val tlsSocketFactory = getFactory(host.hostAddress)
        val ret = tlsSocketFactory.createSocket(host, port)
        return enableTlsProtocols(ret)
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        val tlsSocketFactory = getFactory(address.hostAddress)
        val ret = tlsSocketFactory.createSocket(address, port, localAddress, localPort)
        return enableTlsProtocols(ret)
    }
}
