package unnamed

import org.jsoup.nodes.Element

object MessageSpanParser {

    @JvmStatic
    fun parseMessageSpans(message: String): List<MessageSpan> {
        val messageSpans = mutableListOf<MessageSpan>()
        val document: Element = org.jsoup.Jsoup.parse(message)
            .body()
        // Only span elements are counted for the span index
        var index = 0
        // Elements where tagName() is not "span" are skipped and do not advance index, so index is the
        // position among kept spans only.
        for (element in document.allElements) {
            if (element.tagName() != "span") {
                continue
            }
            val messageSpan = when {
                // A span with no class becomes plain, and so does a mention with no abbr.
                !element.hasAttr("class") -> PlainSpan(index)
                element.attr("class") == "rich-text-highlight" -> HighlightSpan(index)
                element.attr("class") == "mention" -> when {
                    element.hasAttr("abbr") -> MentionSpan(element.attr("abbr"), index)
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
