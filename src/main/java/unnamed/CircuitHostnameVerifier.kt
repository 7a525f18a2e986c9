/*
 * Accepts a TLS hostname only if Server reports it as known or root-allowed and the platform's
 * default verifier also accepts it for the session.
 */
package unnamed

import com.torrovo.circuit.common.util.Server
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class CircuitHostnameVerifier : HostnameVerifier {

    private val defaultVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    override fun verify(hostname: String, session: SSLSession): Boolean {
        return (Server.isKnownServer(hostname) || Server.isRootAllow(hostname)) &&
                defaultVerifier.verify(hostname, session)

    }

}
