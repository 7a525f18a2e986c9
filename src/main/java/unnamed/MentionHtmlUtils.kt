/*
 * Converts edited text to HTML. Each RoundedBackgroundSpan mention becomes a span element built
 * from its tag, label and suffix, and all other text is copied unchanged.
 */
package unnamed

import android.text.Spanned

object MentionHtmlUtils {
    fun spannedToHtml(spanned: Spanned?): String {
        if (spanned == null || spanned.isEmpty()) {
            return ""
        }

        val html = StringBuilder()
        if (spanned.nextSpanTransition(0, spanned.length, RoundedBackgroundSpan::class.java) > -1) {
            val end = spanned.length
            var i = 0
            // Walks the text run by run between span boundaries. A run with no mention span is
            // copied as is, and a run covered by spans is replaced entirely by their markup.
            while (i < end) {
                val next = spanned.nextSpanTransition(i, end, RoundedBackgroundSpan::class.java)
                val spans = spanned.getSpans(i, next, RoundedBackgroundSpan::class.java)

                if (spans.isEmpty()) {
                    html.append(spanned.subSequence(i, next))
                } else {
                    // Argument 1 fills abbr with the tag, 2 is the label after @, and 3 is the
                    // suffix.
                    for (span in spans.indices.map { pos -> "<span class=\"mention\" abbr=\"%1\$s\">@%2\$s %3\$s</span>".format(
                                    spans[pos].tag, spans[pos].label, spans[pos].suffix) }) {
                        html.append(span)
                    }
                }
                i = next
            }
        } else {
            html.append(spanned.toString())
        }

        return html.toString()
    }
}
