/*
 * Indexes trusted CA certificates by subject. findIssuer returns one whose subject matches a
 * certificate's issuer and whose key verifies its signature, and equality and hashing use this
 * index.
 */
package unnamed

import java.security.cert.X509Certificate

class TrustedIssuerIndex(vararg caCerts: X509Certificate) : IssuerIndex {

    /**
     * Certificates sharing a subject are kept together as a set, so duplicates collapse.
     */
    val issuerCertificatesByPrincipal = caCerts.groupBy { it.subjectX500Principal }
        .mapValues { (_, certificates) -> certificates.toSet() }

    /**
     * Returns null when no subject matches or no candidate key verifies. Any exception from verify
     * counts as a mismatch.
     */
    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        return issuerCertificatesByPrincipal[cert.issuerX500Principal]?.firstOrNull { expectedIssuerCertificate ->
            try {
                cert.verify(expectedIssuerCertificate.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean = this === other || other is TrustedIssuerIndex &&
            other.issuerCertificatesByPrincipal == this.issuerCertificatesByPrincipal

    override fun hashCode(): Int = issuerCertificatesByPrincipal.hashCode()
}
