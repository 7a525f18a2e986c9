package unnamed

import androidx.core.text.HtmlCompat
import com.torrovo.circuit.sdk.core.js.handlers.DocumentHandler

/**
 * The JS engine's document: elements hold HTML and give back its text (the scripts use them to
 * turn message HTML into plain text).
 */
class HtmlDocumentHandler : DocumentHandler {
    override fun createElement(): DocumentHandler.Element = HtmlElement()

    private class HtmlElement : DocumentHandler.Element {
        private var html = ""

        override fun setInnerHtml(innerHtml: String?) {
            html = innerHtml ?: ""
        }

        override fun getInnerHtml(): String = html

        override fun getTextContent(): String =
            HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
    }
}
