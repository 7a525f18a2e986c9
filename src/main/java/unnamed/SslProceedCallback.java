package unnamed;

import android.webkit.SslErrorHandler;

/**
 * The certificate dialog's Cancel on the SSO login page: the page is not loaded over the
 * untrusted connection, and the sign-in ends with the certificate error.
 */
public final class SslProceedCallback implements SslProceedAction {
    public final SsoLoginWebClient client;
    public final SslErrorHandler handler;

    public SslProceedCallback(SsoLoginWebClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void invoke() {
        handler.cancel();
        ((SsoLoginFragment) client.host).notifyLoginError("res_ServerCertificateInvalid");
    }
}
