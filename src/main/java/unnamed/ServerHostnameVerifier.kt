package unnamed

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.internal.tls.OkHostnameVerifier

// Every host is verified against the certificate presented in the session.
internal class ServerHostnameVerifier : HostnameVerifier {
    override fun verify(host: String, sslSession: SSLSession): Boolean {
        // Delegates entirely to OkHostnameVerifier and adds no checks of its own.
        return OkHostnameVerifier.verify(host, sslSession)
    }
}
