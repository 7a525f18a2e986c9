/*
 * Declares a single mapping from an X509 certificate to a resolved certificate.
 */
package unnamed

import java.security.cert.X509Certificate

interface CertificateNormalizer {

  fun resolve(certificate: X509Certificate): X509Certificate
}
