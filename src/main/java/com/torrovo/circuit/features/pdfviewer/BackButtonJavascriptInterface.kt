package com.torrovo.circuit.features.pdfviewer

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import unnamed.JsBackButtonListener

/**
 * Helper class exposing a Javascript function of the native Android layer to the PDF viewer page
 *
 * @param onBackButtonJsListener
 * notifier to be called when user interacted with back button in the viewer page
 */
@Keep
class BackButtonJavascriptInterface(
    private val onBackButtonJsListener: JsBackButtonListener
) {
    /**
     * JS API available to the PDF viewer page.
     * Called from JavaScript when the back button is clicked.
     */
    @JavascriptInterface
    fun backButtonClick() {
        // Invoked from page JavaScript as Android.backButtonClick(); in PdfActivity the listener
        // finishes the activity.
        onBackButtonJsListener.notifyChanged()
    }
}
