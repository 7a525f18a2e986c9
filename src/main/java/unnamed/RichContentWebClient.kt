/*
 * Stops every navigation in a RichContentWebView and turns it into a click callback instead. Both
 * shouldOverrideUrlLoading variants pass the URL to one handler and return true, so the WebView
 * itself never loads it.
 */
package unnamed

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torrovo.circuit.focusedmode.fullscreen.RichContentWebView

class RichContentWebClient(private val view: RichContentWebView) : WebViewClient() {

    private fun handleUrlClick(url: String) {
        AppLogger.userAction("RichContentWebView", "Url click: $url")

        // A URL like "#/search/x" calls onLinkClick("x"), and "#/profile/x" calls
        // onMentionClick("x"). Any other URL goes whole to onImageClick. With no clickListener
        // set, the click is only logged.
        if (url.startsWith("#/search/")) {
            view.clickListener?.onLinkClick(url.substringAfter("#/search/"))
        } else if (url.startsWith("#/profile/")) {
            view.clickListener?.onMentionClick(url.substringAfter("#/profile/"))
        } else {
            view.clickListener?.onImageClick(url)
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        handleUrlClick(url)
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        handleUrlClick(request.url.toString())
        return true
    }
}
