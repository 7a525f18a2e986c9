/*
 * Shows a PDF from a content URI in a PdfWebView and finishes when the page's JavaScript back
 * button calls into the Android layer. onCreate configures the web view and loads the file only on
 * first creation. On recreation, the web view's saved state is restored instead. A boolean extra
 * turns on up and down scroll buttons, whose visibility then follows scroll callbacks from the web
 * view. A URI path is loaded only if it resolves under the chosen base directory.
 */
package com.torrovo.circuit.features.pdfviewer

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.ImageView
import com.torrovo.circuit.R
import unnamed.BaseActivity
import unnamed.ConversationUtils
import unnamed.getCoreComponent
import unnamed.JsBackButtonListener
import unnamed.TenantSettings
import unnamed.bindView
import java.io.File

class PdfActivity : BaseActivity(), JsBackButtonListener, View.OnClickListener,
    PdfWebView.ScrollListener {

    private val pdfWebView: PdfWebView by bindView(R.id.pdfWebView)

    private val scrollUpButton: ImageView by bindView(R.id.scrollUpButton)

    private val scrollDownButton: ImageView by bindView(R.id.scrollDownButton)

    /**
     * This is read once from the launching intent and defaults to false. When false, the scroll
     * buttons stay hidden and scroll callbacks change nothing.
     */
    private val isRealwearFlavor: Boolean by lazy {
        intent.getBooleanExtra(IS_REALWEAR, false)
    }

    private lateinit var sessionStore: TenantSettings

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The settings are fetched before super.onCreate and are used below to set the web view's
        // debug mode.
        val component = ConversationUtils.getCoreComponent(this)
        sessionStore = component.getTenantSettings()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf)

        //setting webView settings
        pdfWebView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccessFromFileURLs = true
            allowUniversalAccessFromFileURLs = true
            allowFileAccess = true
            builtInZoomControls = true
        }

        with(pdfWebView) {
            setDebugMode(sessionStore.isDebugLogsEnabled())
            // The page reaches this object as "Android". Its backButtonClick call ends in
            // notifyChanged, which finishes the activity.
            addJavascriptInterface(
                BackButtonJavascriptInterface(this@PdfActivity),
                "Android"
            ) //setting the necessary js interface functions
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()
            setJSCallback(this@PdfActivity)
        }

        scrollUpButton.visibility = if (isRealwearFlavor) View.VISIBLE else View.GONE
        scrollDownButton.visibility = if (isRealwearFlavor) View.VISIBLE else View.GONE
        if (isRealwearFlavor) {
            scrollDownButton.setOnClickListener(this)
            scrollUpButton.setOnClickListener(this)
        }

        //loading the pdf file from the intent
        if (savedInstanceState == null) {
            intent.data?.let { uri ->
                val isInternalStorage = intent.getBooleanExtra(IS_INTERNAL_STORAGE, false)
                //only accept uris from this app's own file provider
                if (uri.authority == "$packageName.$CONTENT_FILE_PROVIDER_SUFFIX") {
                    val baseDir = when {
                        isInternalStorage -> filesDir
                        else -> Environment.getExternalStorageDirectory()
                    }
                    resolvePathInside(baseDir, uri.path)?.let { pdfWebView.loadPdf(it) }
                }
            }
        }
    }

    /**
     * Canonicalising resolves "." and ".." segments and symlinks, so a path that climbs out of the
     * base yields null. The base itself is also rejected, because a separator must follow the
     * prefix. Example: base /data/app/files with path "/docs/a.pdf" resolves to
     * /data/app/files/docs/a.pdf, which returns "/data/app/files/docs/a.pdf".
     */
    private fun resolvePathInside(baseDir: File, relativePath: String?): String? {
        if (relativePath == null) return null
        val canonicalBase = baseDir.canonicalFile
        val target = File(canonicalBase, relativePath).canonicalFile
        return if (target.path.startsWith(canonicalBase.path + File.separator)) {
            baseDir.absolutePath + relativePath
        } else {
            null
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        pdfWebView.restoreState(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pdfWebView.saveState(outState)
    }

    override fun notifyChanged() {
        finish()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.scrollUpButton -> pdfWebView.scrollUp()
            R.id.scrollDownButton -> pdfWebView.scrollDown()
        }
    }

    /**
     * At the top only the down button shows, and at the bottom only the up button. Any other
     * position shows both.
     */
    override fun onScrollPositionChanged(scrollPosition: PdfWebView.ScrollPosition) {
        if (isRealwearFlavor) {
            scrollUpButton.visibility =
                if (scrollPosition == PdfWebView.ScrollPosition.IS_TOP_REACHED) View.GONE else View.VISIBLE
            scrollDownButton.visibility =
                if (scrollPosition == PdfWebView.ScrollPosition.IS_BOTTOM_REACHED) View.GONE else View.VISIBLE
        }
    }

    companion object {
        const val IS_REALWEAR = "IS_REALWEAR"
        const val IS_INTERNAL_STORAGE = "IS_INTERNAL_STORAGE"
        private const val CONTENT_FILE_PROVIDER_SUFFIX = "content_file_provider"
    }
}
