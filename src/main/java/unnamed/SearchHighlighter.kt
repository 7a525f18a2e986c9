/*
 * Builds a SpannableString of the text with a yellow background on every case-insensitive match of
 * the substring. The text is left plain when the substring is empty or search mode is on.
 */
package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan

object SearchHighlighter {
    fun highlight(context: Context, str: String, substring: String, isSearchMode: Boolean): SpannableString {
        val spannable: SpannableString
        if (substring.isEmpty() || isSearchMode) {
            spannable = SpannableString(str)
        } else {
            spannable = SpannableString(str)
            var offset = 0
            do {
                // The search resumes after each match, so matches never overlap. Example:
                // highlighting "aa" in "aaa" marks only offsets 0 to 2, then the next search from
                // 2 returns -1.
                offset = str.indexOf(substring, offset, true)
                if (offset != -1) {
                    val span = BackgroundColorSpan(context.getColor(ColorResources.yellow))
                    spannable.setSpan(span, offset, offset + substring.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    offset += substring.length
                }
            } while (offset != -1)
        }
        return spannable
    }
}
