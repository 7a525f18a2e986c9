/*
 * Handles the response to a login request for an SSO web view. Any status other than 200 or 401
 * shows an error named after the response's auth code. For 200 or 401 it builds an HTTPS
 * mobilessologin URL on the fragment's domain and loads it in the web view. If a cookie is stored
 * for the host of the original url, it goes along as a Cookie header.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import com.torrovo.circuit.sdk.core.http.HttpResponse;

import java.net.URI;
import java.util.Collections;

import retrofit2.Response;

public final class LoginCookieCallback implements Callback {
    public final SsoLoginFragment fragment;
    public final WebView webView;
    public final String url;

    public LoginCookieCallback(SsoLoginFragment ssoLoginFragment, WebView webView, String str) {
        this.fragment = ssoLoginFragment;
        this.webView = webView;
        this.url = str;
    }

    @Override
    public final void call(Object obj) {
        SsoLoginFragment fragment = this.fragment;
        WebView webView = this.webView;
        String url = this.url;
        Response<?> result = (Response<?>) obj;
        HttpResponse response = HttpResponsesKt.extractHttpResponse(result);
        int code = result.code();
        // Both 200 and 401 go on to the login page, while a status such as 403 or 500 shows the
        // error.
        if (401 != code && 200 != code) {
            fragment.showError(response.getAuthCode().getResourceName());
        } else {
            String dataCenter = fragment.domain;
            String provider = fragment.ssoToken;
            Uri.Builder builder = new Uri.Builder().scheme("https").encodedAuthority(dataCenter).encodedPath("mobilessologin");
            if (!StringUtils.isNullOrEmpty(provider)) {
                // The token is appended without encoding, so a token abc yields the query
                // provider=abc. An empty or null token adds no query.
                builder.encodedQuery("provider=" + provider);
            }
            String loginUrl = builder.build().toString();
            WebViewCookieHandler cookieHelper = fragment.sessionStore;
            // URI.create throws IllegalArgumentException if the url is malformed.
            URI uri = URI.create(url);
            String cookie = cookieHelper.cookieStore.get(uri.getHost());
            // send the stored cookie for the host along with the login page request
            webView.loadUrl(loginUrl, StringUtils.isNullOrEmpty(cookie) ? Collections.emptyMap() : Collections.singletonMap("Cookie", cookie));
        }
    }
}
