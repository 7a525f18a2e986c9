package unnamed;

import android.webkit.HttpAuthHandler;

/**
 * Answers the login page's HTTP authentication request with the signing-in user and the password
 * that the user typed.
 */
public final class AuthCredentialsHandler {
    public final SsoLoginWebClient client;
    public final HttpAuthHandler handler;

    public AuthCredentialsHandler(SsoLoginWebClient client, HttpAuthHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    public void proceed(String password) {
        handler.proceed(client.loginTag, password);
    }
}
