/*
 * Watches a WebView during a sign-on page flow and finishes the sign-in once a page lands on the
 * service root. Each finished page load goes from onPageFinished into handleRedirect. That method
 * copies the URL's cookies from the CookieManager into the cookie handler. When the URL is exactly
 * the root of serviceHost, it saves the session cookie and flags into the settings, clears the
 * WebView and starts the datacenter connection through the hosting SsoLoginFragment. Two flags
 * carry state between calls: awaitingRedirect stops any handling after the first success, and
 * urlHandled makes shouldOverrideUrlLoading block later navigation.
 */
package unnamed;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URI;
import java.util.Collections;

public class BaseSSOLoginWebHandler {
    public final String clientId;
    public final CookieManager cookieManager;
    public final WebViewCookieHandler cookieSyncer;
    public String currentUrl;
    public final SsoHost host;
    public final String serviceHost;
    public final TenantSettings session;
    public boolean urlHandled;
    public final FeatureChecker tokenStore;
    public boolean awaitingRedirect;

    public BaseSSOLoginWebHandler(SsoHost host, TenantSettings prefs, WebViewCookieHandler cookieSyncer, CookieManager cookieManager, FeatureChecker tokenStore, String serviceHost, String clientId) {
        this.serviceHost = serviceHost;
        this.session = prefs;
        this.cookieSyncer = cookieSyncer;
        this.cookieManager = cookieManager;
        this.tokenStore = tokenStore;
        this.clientId = clientId;
        this.host = host;
        this.awaitingRedirect = true;
    }

    public void handleRedirect(WebView webView, String url) {
        AppLogger.debug("BaseSSOLoginWebHandler", "Stop url loading!");
        // A null view, or any call after the first successful root match, does nothing, so the
        // success steps run at most once per handler.
        if (webView != null && this.awaitingRedirect) {
            String cookie = cookieManager.getCookie(url);
            URI uri = URI.create(url);
            if (!StringUtils.isNullOrEmpty(cookie)) {
                cookieSyncer.storeCookies(uri, Collections.singletonList(cookie));
            }
            if (url.equals(String.format("https://%s/", serviceHost.trim())) || url.equals(String.format("https://%s/#/", serviceHost.trim()))) {
                AppLogger.debug("BaseSSOLoginWebHandler", "Redirected to root with cookie");
                session.setSessionCookie(this.cookieSyncer.getConnectSessionCookie(this.serviceHost.trim()));
                ConversationUtils.updateUserName(this.session, this.clientId, this.tokenStore);
                session.setSoundEnabled(true);
                session.setSsoSignIn(true);
                webView.stopLoading();
                webView.clearFormData();
                webView.clearHistory();
                urlHandled = true;
                // The host is cast here, so a host of any other SsoHost type throws
                // ClassCastException at this point.
                SsoLoginFragment loginFragment = (SsoLoginFragment) this.host;
                loginFragment.webViewClient.clearWebData();
                AppLogger.info("SSOLoginFragment", "onSSOLoginSuccess");
                loginFragment.appConfig.setProviderValue(loginFragment.ssoToken);
                loginFragment.presenter.connectToDatacenter(loginFragment.domain, new DefaultSchedulerProvider());
                ((SsoLoginFragment) this.host).webViewClient.clearWebData();
                this.awaitingRedirect = false;
                return;
            }
            ((SsoLoginFragment) this.host).progressView.setVisibility(View.GONE);
        }
    }

    public void onPageFinished(WebView webView, String url) {
        AppLogger.debug("BaseSSOLoginWebHandler", TextHelper.concatStrings("Base SSO - pageFinished: ", url));
        handleRedirect(webView, url);
    }

    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        AppLogger.debug("BaseSSOLoginWebHandler", TextHelper.newBuilderString("Base SSO - shouldOverrideUrlLoading: ").append(webResourceRequest.getUrl()).toString());
        AppLogger.debug("BaseSSOLoginWebHandler", "|-url: " + webResourceRequest.getUrl());
        // Stays false until the root is reached; after that it returns true, and the WebView
        // cancels every further navigation.
        return urlHandled;
    }
}
