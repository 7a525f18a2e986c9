/*
 * Shows an HTML file from the app's assets, named by the "url" intent extra, in a WebView built in
 * code, and keeps the reading position across recreation. onSaveInstanceState stores the scroll
 * position as a fraction of the content height. onCreate reads that fraction back and sets a
 * pending flag. The WebViewClient's onPageFinished then applies it shortly after the page has
 * loaded. Zoom controls are on, JavaScript is off, and contents debugging follows the
 * IS_DEBUG_ENABLED extra.
 */
package com.torrovo.circuit.legalinfo

import android.os.Bundle
import android.os.Handler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import unnamed.AppLogger
import unnamed.BaseActivity

/**
 * Activity, which can be called with an url to a html file to be shown within a WebView.
 */
class WebLicenseActivity : BaseActivity() {

    /**
     * Read lazily from the launching intent; either value is null when the extra was not supplied.
     */
    private val url by lazy { intent.getStringExtra("url") }
    private val description by lazy { intent.getStringExtra("description") }

    /**
     * Set only when restoring from saved state, and cleared once the scroll is applied, so later
     * page loads do not scroll again.
     */
    private var scrollPending: Boolean = false
    private var scrollFraction: Float = 0f

    private val webView by lazy { WebView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info("WebLicenseActivity", "onCreate")
        super.onCreate(savedInstanceState)
        @Suppress("LeakingThis") setContentView(webView)

        if (savedInstanceState != null) {
            scrollFraction = savedInstanceState.getFloat("web_view_state")
            scrollPending = true
        }

        webView.settings.apply {
            builtInZoomControls = true
            javaScriptEnabled = false
        }
        WebView.setWebContentsDebuggingEnabled(intent.getBooleanExtra("IS_DEBUG_ENABLED", false))
        @Suppress("DEPRECATION")
        webView.contentDescription = description
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                if (scrollPending) {
                    val handler = Handler()
                    handler.postDelayed({
                        val offSet = webView.top
                        // Maps the saved fraction back to pixels: with top 0, contentHeight 2000
                        // and fraction 0.25, the target is 500.
                        val position: Float = offSet + (webView.contentHeight - offSet) * scrollFraction
                        webView.scrollTo(0, Math.round(position))
                        scrollPending = false
                    }, 100)
                }
            }
        }
        if (url == null) {
            AppLogger.warning("WebLicenseActivity", "onCreate: url is null, unable to show info.")
            Toast.makeText(application, com.torrovo.circuit.R.string.res_UnexpectedError, Toast.LENGTH_SHORT).show()
            return
        }
        // The url is a path inside the app's assets; the whole file is read as text and loaded as
        // UTF-8 HTML with no base URL.
        baseContext.assets.open(url!!).bufferedReader().use { reader ->
            webView.loadDataWithBaseURL(null, reader.readText(), "text/html", "UTF-8", null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val offSet = webView.top.toFloat()
        // Example: scrollY 500, top 0 and contentHeight 2000 give 0.25, which onPageFinished turns
        // back into 500.
        val fractionOfTheWebView = (webView.scrollY - offSet) / webView.contentHeight.toFloat()
        outState.putFloat("web_view_state", fractionOfTheWebView)
    }

    override fun onDestroy() {
        AppLogger.info("WebLicenseActivity", "onDestroy")
        super.onDestroy()
    }
}
