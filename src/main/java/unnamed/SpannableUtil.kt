package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan

/**
 * Span helpers for the HTML content of space items, once it has been parsed into spans.
 */
object SpannableUtil {

    /** A link in a text: the address it opens. */
    open class BaseSpan(url: String) : URLSpan(url)

    /** Bold drawn by thickening the strokes of the regular face, for fonts without a bold face. */
    private class PseudoBoldSpan : MetricAffectingSpan() {
        override fun updateDrawState(tp: TextPaint) {
            tp.isFakeBoldText = true
        }

        override fun updateMeasureState(tp: TextPaint) {
            tp.isFakeBoldText = true
        }
    }

    /**
     * Makes every span of an edited text end where it ends: text typed right before or after a
     * mention, hashtag or link stays plain.
     */
    @JvmStatic
    fun processSpans(text: Spannable) {
        for (span in text.getSpans(0, text.length, Any::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            if (start >= 0 && end > start) {
                text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /** Display form of parsed content: the same span bounds as in an editor. */
    @JvmStatic
    fun applyFormatting(text: Spannable) = processSpans(text)

    /** Replaces each bold style of the text with [PseudoBoldSpan] over the same characters. */
    @JvmStatic
    fun pseudoBold(text: Spannable) {
        for (span in text.getSpans(0, text.length, StyleSpan::class.java)) {
            if (span.style and Typeface.BOLD == 0) continue
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(PseudoBoldSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The text of a feed message: its HTML content with mentions and other message spans made by
     * [spanFactory] (non-breaking spaces shown as plain ones).
     */
    @JvmStatic
    fun formatText(context: android.content.Context, content: String?, spanFactory: SpanFactory): android.text.SpannableString {
        val text = CoroutineUtils.normalizeSpaces(content ?: "")
        return android.text.SpannableString(androidx.core.text.HtmlCompat.fromHtml(text,
            androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY, null,
            SpanTagHandler(spanFactory, MessageSpanParser.parseMessageSpans(text), false)))
    }

    /**
     * Makes the web addresses and e-mail addresses of a plain (not HTML) message, as shown in
     * [text], into links, and fixes the bounds of every span.
     */
    @JvmStatic
    fun applySpans(text: android.text.SpannableString, @Suppress("UNUSED_PARAMETER") content: String?) {
        android.text.util.Linkify.addLinks(text, android.text.util.Linkify.WEB_URLS or android.text.util.Linkify.EMAIL_ADDRESSES)
        processSpans(text)
    }
}
