package unnamed

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trusts a server whose chain the platform trusts, or that the app's own keystores hold: the
 * shipped `trusted` keystore and the certificates the user accepted (CertificateKeystore). Any
 * other chain is refused with a CircuitCertificateException carrying the chain, which the sign-in
 * screens offer the user to accept.
 */
class CircuitTrustManager : BaseCertificateTrustManager() {

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        var failure: CertificateException? = null
        for (store in listOf(null, CertificateKeystore.trustedCertificates, CertificateKeystore.userAcceptedCertificates)) {
            // null stands for the platform's own certificates; an app keystore that is absent is skipped
            if (store == null && failure != null) continue
            try {
                trustManagerOf(store).checkServerTrusted(chain, authType)
                return
            } catch (e: Exception) {
                // an empty keystore has no trust anchors and fails the same way
                failure = failure ?: e as? CertificateException ?: CertificateException(e)
            }
        }
        rethrowCertificateException(chain, failure ?: CertificateException("untrusted chain"))
    }

    private fun trustManagerOf(store: KeyStore?): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(store)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}

/** The trust manager for connections to host: the app's, for every host. */
fun getTrustManager(@Suppress("UNUSED_PARAMETER") host: String): X509TrustManager = CircuitTrustManager()
