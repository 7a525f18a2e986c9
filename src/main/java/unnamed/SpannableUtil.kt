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
}
