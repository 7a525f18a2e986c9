package unnamed

import java.security.cert.X509Certificate

/** Wraps an array of X.509 certificates. */
class CertificateChainData (certificates: Array<X509Certificate>) : UiResult.Data<Array<X509Certificate>>(certificates) {
  /**
   * The same array as data, exposed under a descriptive name.
   */
  val certificates = data
}
