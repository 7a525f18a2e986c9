/*
 * Adapter that passes the given SSL socket class to its base adapter and has an empty companion
 * object.
 */
package unnamed

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

internal class SslSocketAdapter(sslSocketClass: Class<in SSLSocket>,
                                sslSocketFactoryClass: Class<in SSLSocketFactory>,
                                paramClass: Class<*>) : AndroidSocketAdapter(sslSocketClass) {

    companion object
}
