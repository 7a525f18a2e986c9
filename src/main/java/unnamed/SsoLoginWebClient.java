/*
 * Connects the callbacks of the login WebView to a shared handler state and its hosting fragment.
 * Each page start records its URL in the state and shows the progress view. Load and HTTP errors
 * are reported to the fragment only when they match that URL. Navigation decisions and page
 * completion are passed to the state. HTTP authentication requests and certificate errors become
 * dialogs whose buttons pass the user's answer back to the WebView's handlers.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.torrovo.circuit.R;
import java.net.HttpURLConnection;

/**
 * {@link SsoLoginWebClient} handles the callbacks of the SSO login web view.
 */
public final class SsoLoginWebClient extends WebViewClient {

  /**
   * Host of the login; it is cast to the fragment type when the HTTP auth dialog is built.
   */
  public final SsoHost host;

  /**
   * Shared login state: holds the URL of the page being loaded and decides navigation; its own
   * host is cast to the fragment for error and progress updates.
   */
  public final BaseSSOLoginWebHandler state;

  public final String loginTag;

  public interface EmptyMarker  {}

  public SsoLoginWebClient(
      SsoHost host, BaseSSOLoginWebHandler state, String loginTag) {
    this.host = host;
    this.state = state;
    this.loginTag = loginTag;
  }

  /** Clears web storage and cookies. */
  public void clearWebData() {
    WebStorage storage = WebStorage.getInstance();
    CookieManager cookieManager = CookieManager.getInstance();

    // Cookies are removed and flushed before web storage is deleted; each step is skipped when its
    // singleton is null.
    if (cookieManager != null) {
      AppLogger.info("SSOLoginWebClient", "Remove WebView cookies");
      cookieManager.removeAllCookies(null);
      cookieManager.flush();
    }

    if (storage != null) {
      AppLogger.info("SSOLoginWebClient", "Remove WebView storage data");
      storage.deleteAllData();
    }
  }

  /**
   * Reports a service error if the failed URL is the page currently being loaded.
   */
  public final void notifyAboutError(String url) {
    AppLogger.warning("SSOLoginWebClient", TextHelper.concatStrings("notifyAboutError: ", url));

    // Only a failure of the URL whose load most recently started is reported; failures for any
    // other URL, such as a resource inside that page, are just logged, and nothing is reported
    // while no page has started and the URL is null.
    String currentUrl = state.currentUrl;
    if (currentUrl != null) {
      if (currentUrl.equals(url)) {
        ((SsoLoginFragment) state.host).notifyLoginError("res_auth_ServiceException");
      }
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    AppLogger.debug("SSOLoginWebClient", TextHelper.concatStrings("onPageFinished: ", url));
    super.onPageFinished(view, url);
    // The base implementation runs first, then the state receives the same view and URL.
    state.onPageFinished(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap bitmap) {
    AppLogger.debug("SSOLoginWebClient", TextHelper.concatStrings("onPageStarted: ", url));

    // After this call the state holds the URL that notifyAboutError compares against, and the
    // fragment's progress view is made visible on every page start.
    super.onPageStarted(view, url, bitmap);

    // Store current URL for error handler.
    state.currentUrl = url;

    ((SsoLoginFragment) state.host).progressView.setVisibility(View.VISIBLE);
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    AppLogger.debug(
        "SSOLoginWebClient",
        TextHelper.newBuilderString("shouldInterceptRequest: ").append(request.getUrl()).toString());
    AppLogger.debug("SSOLoginWebClient", "|-url: " + request.getUrl());
    // Returning the base class result, null, lets the WebView load the request itself, so this
    // override only logs.
    return super.shouldInterceptRequest(view, request);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // The state decides each navigation; returning true keeps the WebView from loading the
    // request.
    return state.shouldOverrideUrlLoading(view, request);
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    super.onReceivedError(view, request, error);
    String t = request.getUrl().toString();
    notifyAboutError(t);
  }

  @Override
  public void onReceivedHttpAuthRequest(
      WebView view, HttpAuthHandler handler, String authHost, String realm) {
    SsoHost sso = this.host;
    // The credentials handler pairs this client with the WebView's auth handler and is given,
    // together with the password field, to the OK button's listener.
    AuthCredentialsHandler credentials = new AuthCredentialsHandler(this, handler);
    SsoLoginFragment fragment = (SsoLoginFragment) sso;
    // Asks the user for a password to answer the HTTP authentication request.
    if (fragment.getActivity() != null) {
      View dialogView =
          fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
      EditText passwordText = (EditText) dialogView.findViewById(R.id.passwordEditText);
      new AlertDialog.Builder(fragment.getActivity())
          .setView(dialogView)
          .setTitle(R.string.res_Password)
          .setPositiveButton(R.string.res_OK, new PasswordConfirmListener(credentials, passwordText))
          .setNegativeButton(R.string.res_Cancel, new PasswordCancelListener(fragment))
          .create()
          .show();
    }
  }

  @Override
  public void onReceivedHttpError(
      WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    super.onReceivedHttpError(view, request, errorResponse);
    int code = errorResponse.getStatusCode();
    // A 401 status is not reported, since it comes with an authentication challenge that
    // onReceivedHttpAuthRequest answers; any other status, such as 404 or 500, goes through the
    // current-page check.
    if (code != HttpURLConnection.HTTP_UNAUTHORIZED) {
      String t = request.getUrl().toString();
      notifyAboutError(t);
    }
  }

  @Override
  public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
    StringBuilder builder = new StringBuilder().append("onReceivedSslError: ");
    int primaryError = error.getPrimaryError();
    String errorName;
    // Only the primary error is named in the log; any code not listed falls to the generic text.
    switch (primaryError) {
      case SslError.SSL_NOTYETVALID:
        errorName = "The certificate is not yet valid";
        break;
      case SslError.SSL_EXPIRED:
        errorName = "The certificate has expired";
        break;
      case SslError.SSL_IDMISMATCH:
        errorName = "Hostname mismatch";
        break;
      case SslError.SSL_UNTRUSTED:
        errorName = "The certificate authority is not trusted";
        break;
      case SslError.SSL_DATE_INVALID:
        errorName = "The date of the certificate is invalid";
        break;
      default:
        errorName = "A generic error occurred";
        break;
    }
    AppLogger.warning("SSOLoginWebClient", builder.append(errorName).toString());

    // The subject and issuer common names go into the dialog message, so the user sees which
    // certificate failed.
    SslCertificate cert = error.getCertificate();
    Context context = view.getContext();
    SslCertificate.DName direct = cert.getIssuedBy();
    SslCertificate.DName to = cert.getIssuedTo();
    // Cancel goes to a callback holding this client and the handler, while Continue is wired to
    // the handler's proceed so the load goes on.
    SslProceedCallback cancelCallback = new SslProceedCallback(this, handler);
    SslProceedAction proceedAction = handler::proceed;

    // Asks the user whether to continue despite the invalid certificate.
    CoroutineUtils.showConfirmDialog(
        context,
        context.getString(R.string.res_ServerCertificateInvalid),
        context.getString(R.string.res_ServerCertificateContinuation)
            + System.lineSeparator()
            + "Certificate information"
            + System.lineSeparator()
            + "Issued to: "
            + to.getCName()
            + System.lineSeparator()
            + "Issued by: "
            + direct.getCName()
            + System.lineSeparator(),
        context.getString(R.string.res_Cancel),
        context.getString(R.string.res_Continue),
        cancelCallback,
        proceedAction);
  }
}
