/*
 * Decides whether an SSLSocket belongs to the configured package and, if it does, builds an
 * AndroidSocketAdapter from the socket's OpenSSLSocketImpl class, found by walking up its class
 * hierarchy.
 */
package unnamed

import javax.net.ssl.SSLSocket

class AndroidSocketAdapterFactory(private val packagePrefix: String) :
    SocketAdapterFactory.Factory {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        // The trailing dot lets prefix "a.b" match "a.b.X" but not a class such as "a.bc.X".
        return sslSocket.javaClass.name.startsWith("$packagePrefix.")
    }

    override fun buildSocketAdapter(sslSocket: SSLSocket): SocketAdapter {
        // Find the OpenSSLSocketImpl class in the socket's class hierarchy
        var possibleClass: Class<*>? = sslSocket.javaClass
        val startClass: Class<*>? = possibleClass
        while (possibleClass != null && possibleClass.simpleName != "OpenSSLSocketImpl") {
            possibleClass = possibleClass.superclass
            if (possibleClass == null) {
                throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $startClass")
            }
        }
        return AndroidSocketAdapter(possibleClass!!)
    }
}
