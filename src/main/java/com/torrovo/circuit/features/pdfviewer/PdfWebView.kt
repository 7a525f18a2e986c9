package com.torrovo.circuit.features.pdfviewer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The PDF viewer's WebView: shows a PDF file through the viewer page in the app's assets, which
 * reads the file named in its query, and tells its listener whether the top or the bottom of the
 * document is reached as it scrolls.
 */
class PdfWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    enum class ScrollPosition {
        IS_TOP_REACHED,
        IS_BOTTOM_REACHED,
        IS_BETWEEN
    }

    interface ScrollListener {
        fun onScrollPositionChanged(scrollPosition: ScrollPosition)
    }

    private var scrollListener: ScrollListener? = null

    fun setJSCallback(listener: ScrollListener) {
        scrollListener = listener
    }

    /**
     * Lets the page be inspected from a desktop browser.
     */
    fun setDebugMode(enabled: Boolean) {
        setWebContentsDebuggingEnabled(enabled)
    }

    /**
     * Opens the PDF file at this absolute path.
     */
    fun loadPdf(path: String) {
        loadUrl(VIEWER_PAGE + "?file=" + Uri.encode(Uri.fromFile(java.io.File(path)).toString()))
    }

    fun scrollUp() {
        scrollBy(0, -scrollStep())
    }

    fun scrollDown() {
        scrollBy(0, scrollStep())
    }

    /** ScrollOffset is in dp; scrolling is in pixels. */
    private fun scrollStep(): Int = (ScrollOffset(this).invoke() * resources.displayMetrics.density).toInt()

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        super.onScrollChanged(left, top, oldLeft, oldTop)
        scrollListener?.onScrollPositionChanged(
            when {
                !canScrollVertically(-1) -> ScrollPosition.IS_TOP_REACHED
                !canScrollVertically(1) -> ScrollPosition.IS_BOTTOM_REACHED
                else -> ScrollPosition.IS_BETWEEN
            }
        )
    }

    companion object {
        const val VIEWER_PAGE = "file:///android_asset/pdfviewer/viewer.html"
    }
}
