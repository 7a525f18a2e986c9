package unnamed

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

// Every host is verified against the certificate presented in the session.
internal class ServerHostnameVerifier : HostnameVerifier {
    override fun verify(host: String, sslSession: SSLSession): Boolean {
        // Delegates entirely to kq5.a and adds no checks of its own.
        return kq5.a.verify(host, sslSession)
    }
}
