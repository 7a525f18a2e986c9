/*
 * Extends the base SSO login web handler for partner-domain pages. When such a page finishes
 * loading, it fills the usr_name input with the username, escaped for a single-quoted JavaScript
 * string. When a partner-domain navigation targets the root path, it passes the URL to
 * handleRedirect. A host counts as partner when it contains any entry of the shared domain list.
 */
package unnamed;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.torrovo.circuit.common.util.Domain;

public class PartnerSsoLoginWebHandler extends BaseSSOLoginWebHandler {
    public final String username;

    public PartnerSsoLoginWebHandler(SsoHost ssoHost,
                                     TenantSettings tenantSettings,
                                     WebViewCookieHandler webViewCookieHandler,
                                     CookieManager cookieManager,
                                     FeatureChecker featureChecker,
                                     String circuitClientId,
                                     String username) {
        super(ssoHost, tenantSettings, webViewCookieHandler, cookieManager, featureChecker, circuitClientId, username);
        this.username = username;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (isPartnerDomain(url)) {
            // A null username comes back null from escapeForJavascript, and String.format then
            // inserts the text null, so the field is set to 'null'.
            view.evaluateJavascript(String.format("document.getElementById('usr_name').value = '%s';", escapeForJavascript(username)), null);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        AppLogger.debug("PartnerSSOLoginWebHandler", "Partner SSO - shouldOverrideUrlLoading: " + request.getUrl());
        AppLogger.debug("PartnerSSOLoginWebHandler", "|-url: " + request.getUrl());
        AppLogger.debug("PartnerSSOLoginWebHandler", "|-Path " + request.getUrl().getPath());

        if (isPartnerDomain(url) && request.getUrl().getPath().equals("/")) {
            handleRedirect(view, url);
        }
        // Returns false in every case, so the WebView loads each URL itself, including root-path
        // ones already passed to handleRedirect.
        return false;
    }

    public final boolean isPartnerDomain(String url) {
        // This matches only when a domain string appears in the host of the URL.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String domain : Domain.siemensDomains) {
            // contains() matches at any position, so an entry example.com matches the host
            // sso.example.com and also example.com.other.net.
            if (host.contains(domain)) {
                return true;
            }
        }
        return false;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeForJavascript(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again; for example, O'Neil becomes O\'Neil. U+2028 and U+2029 are escaped
        // because older JavaScript treats them as line ends inside string literals.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }
}
