package unnamed

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * On an opening inject tag, hands the further parsing to a [TagHandlerContentHandler].
 */
class InjectTagHandler(private val listener: HtmlMessageFormatter.TagHandler) : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Closing inject tags and all other tags are ignored here.
        if (tag == "inject" && opening) {
            val sr = TagHandlerContentHandler(xmlReader.contentHandler, listener, output)
            // Wraps the current handler so the SAX events that follow reach the new one first.
            xmlReader.contentHandler = sr
            // Pushes the entry for the inject tag itself onto the open-tag stack.
            sr.openTags.addLast(false)
        }
    }
}
