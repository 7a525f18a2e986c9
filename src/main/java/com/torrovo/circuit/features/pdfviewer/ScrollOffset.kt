package com.torrovo.circuit.features.pdfviewer

class ScrollOffset(private val webView: PdfWebView) : Function0<Float> {
    override fun invoke(): Float {
        // For example 1200 px at density 2 is 600 dp, giving an offset of 200.
        return webView.height.toFloat() / webView.context.resources.displayMetrics.density / 3 //one third of the view height, in dp
    }
}
