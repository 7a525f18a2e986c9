package unnamed

import android.text.Editable
import android.text.SpannableStringBuilder
import org.xml.sax.Attributes

object HtmlMessageFormatter {

    // Turns hashtag spans into HTML span elements and line breaks into <br>.
    fun toHtml(editable: Editable): String {
        // Works on a trimmed copy, so replacing spans never edits the caller's editable.
        val builder: SpannableStringBuilder = SpannableStringBuilder(editable.trim())
        val spans = builder.getSpans(0, builder.length, HashTagSpan::class.java)
        for (span in spans) {
            // Start and end are read again for each span because earlier replacements change the
            // text length and shift later offsets.
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            val tagText = builder.subSequence(start, end).toString()
            val element = "<span abbr=\"${tagText.drop(1)}\" class=\"hashtag\">${tagText}</span>"
            builder.replace(start, end, element)
        }

        val html = MentionHtmlUtils.spannedToHtml(builder)
        // A null result from the conversion becomes an empty string.
        return html?.replace("\n", "<br>") ?: ""
    }

    // Callback for handling custom HTML tags.
    interface TagHandler {
        fun handleTag(
            opening: Boolean,
            tag: String,
            output: Editable,
            attributes: Attributes?
        ): Boolean
    }
}

/** The editable's text as the HTML a space item carries ([HtmlMessageFormatter.toHtml]). */
fun Editable.toHtml(): String = HtmlMessageFormatter.toHtml(this)

/**
 * The inverse of [toHtml], as a stored draft is put back into an editor: the text with the spans
 * of its mentions and hashtags, links left as plain text. The leading unknown tag makes the tag
 * handler run before any of the content is parsed.
 */
fun String.fromHtml(spanFactory: SpanFactory): android.text.Spannable {
    val content = android.text.SpannableString(
        android.text.Html.fromHtml("<inject/>" + this, null, com.torrovo.circuit.core.helpers.CircuitContentTagHandler(true, spanFactory))
    )
    SpannableUtil.processSpans(content)
    return content
}
