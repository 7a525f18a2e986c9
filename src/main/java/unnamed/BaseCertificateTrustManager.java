/*
 * Base X509 trust manager that accepts every client chain without checking and advertises no
 * accepted issuers. It gives subclasses one helper to log a server-check failure and rethrow it.
 */
package unnamed;

import com.torrovo.circuit.ssl.CircuitCertificateException;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public abstract class BaseCertificateTrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    public void rethrowCertificateException(X509Certificate[] chain, CertificateException cause) throws CircuitCertificateException {
        AppLogger.warning("BaseCircuitCertificateTrustManager", "throwCertificateException", cause);
        CircuitCertificateException exception = new CircuitCertificateException(cause);
        // The chain is attached so a caller catching the exception can inspect the rejected
        // certificates.
        exception.setChain(chain);
        throw exception;
    }
}
