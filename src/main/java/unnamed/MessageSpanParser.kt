package unnamed

import org.jsoup.nodes.Element

object MessageSpanParser {

    @JvmStatic
    fun parseMessageSpans(message: String): List<MessageSpan> {
        val messageSpans = mutableListOf<MessageSpan>()
        val document: Element = message.parseHtml()
            .documentElement()
        // Only span elements are counted for the span index
        var index = 0
        // Elements where z() is not "span" are skipped and do not advance index, so index is the
        // position among kept spans only.
        for (element in document.W()) {
            if (element.z() != "span") {
                continue
            }
            val messageSpan = when {
                // A span with no class becomes plain, and so does a mention with no abbr.
                !element.v("class") -> PlainSpan(index)
                element.f("class") == "rich-text-highlight" -> HighlightSpan(index)
                element.f("class") == "mention" -> when {
                    element.v("abbr") -> MentionSpan(element.f("abbr"), index)
                    else -> PlainSpan(index)
                }

                else -> PlainSpan(index)
            }
            messageSpans.add(messageSpan)
            index++
        }
        return messageSpans
    }
}
