/*
 * An Html tag handler that ignores every unknown tag, so that markup adds nothing while the text
 * inside it stays.
 */
package unnamed

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

internal class NoOpTagHandler : Html.TagHandler {

    override fun handleTag(
        opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader
    ) {
    }
}
