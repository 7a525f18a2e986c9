/*
 * Sits between a SAX parser and another ContentHandler so that a custom TagHandler can take over
 * elements while styled text is built. Every start tag is first offered to the TagHandler: tags it
 * claims are hidden from the original handler, and the rest are forwarded. openTags stacks each
 * decision, so endElement forwards an end tag only when its start was forwarded. All other SAX
 * events pass straight through.
 */
package unnamed

import android.text.Editable

import java.util.ArrayDeque

import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator

class TagHandlerContentHandler(
    private val originalHandler: ContentHandler,
    private val customTagHandler: HtmlMessageFormatter.TagHandler,
    private val text: Editable
) : ContentHandler {

    /**
     * Holds one entry per open element, true when the custom handler claimed its start. Each push
     * in startElement must be matched by a pop in endElement.
     */
    val openTags = ArrayDeque<Boolean>()

    override fun characters(ch: CharArray?, start: Int, length: Int) {
        originalHandler.characters(ch, start, length)
    }

    override fun endDocument() {
        originalHandler.endDocument()
    }

    override fun endElement(uri: String, localName: String, qName: String) {
        // For <b><x/></b> with only x claimed, the stack goes [false], [false,true], [false], [],
        // so only b's start and end reach originalHandler.
        if (!openTags.removeLast()) {
            originalHandler.endElement(uri, localName, qName)
        }
        // The custom handler sees every end tag, claimed or not, with null attributes, and its
        // return value is ignored here.
        customTagHandler.handleTag(false, localName, text, null)
    }

    override fun endPrefixMapping(prefix: String?) {
        originalHandler.endPrefixMapping(prefix)
    }

    override fun ignorableWhitespace(ch: CharArray?, start: Int, length: Int) {
        originalHandler.ignorableWhitespace(ch, start, length)
    }

    override fun processingInstruction(target: String?, data: String?) {
        originalHandler.processingInstruction(target, data)
    }

    override fun setDocumentLocator(locator: Locator?) {
        originalHandler.setDocumentLocator(locator)
    }

    override fun skippedEntity(name: String?) {
        originalHandler.skippedEntity(name)
    }

    override fun startDocument() {
        originalHandler.startDocument()
    }

    override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes?) {
        val res: Boolean = customTagHandler.handleTag(true, localName, text, attributes)
        openTags.addLast(res)
        if (!res) {
            originalHandler.startElement(uri, localName, qName, attributes)
        }
    }

    override fun startPrefixMapping(prefix: String?, uri: String?) {
        originalHandler.startPrefixMapping(prefix, uri)
    }
}
