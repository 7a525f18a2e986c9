/*
 * A CertificateException that wraps a cause and can carry a certificate chain. The chain stays
 * null until setChain is called.
 */
package com.torrovo.circuit.ssl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public class CircuitCertificateException extends CertificateException {
    private X509Certificate[] mChain;

    public CircuitCertificateException(Throwable cause) {
        super(cause);
    }

    public X509Certificate[] getChain() {
        return mChain;
    }

    public void setChain(X509Certificate[] chain) {
        mChain = chain;
    }
}
