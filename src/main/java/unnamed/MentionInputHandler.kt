/*
 * Tracks '@' mentions while the user edits text and marks mentions that are already applied with
 * RoundedBackgroundSpan. onCursorMoved reads the text before the cursor to decide whether a
 * mention query is open, then reports either the query or a cancel to the listener.
 * updateSpanStates marks as selected the span that ends at the cursor. convertMentionsToText acts
 * only on spans whose selected flag is set, so it depends on updateSpanStates having run for the
 * current cursor position.
 */
package unnamed

import android.text.Editable
import unnamed.AppLogger.debug
import java.util.regex.Pattern

class MentionInputHandler(val actionsListener: ActionsListener) {
    interface ActionsListener {
        fun onQueryChanged(query: String)
        fun onMentionCancelled()
    }

    /**
     * Set only when a query is reported, to the query length plus one for the '@'.
     */
    var mentionLength = 0
    /**
     * Matches an '@' at the start of the text or right after whitespace.
     */
    val pattern: Pattern = Pattern.compile("^@|\\s@", Pattern.CASE_INSENSITIVE)

    fun onCursorMoved(input: Editable, position: Int) {
        if (position < 0) {
            debug("MentionInputHandler", "Unexpected cursor position - $position")
            return
        }

        val sequence = input.toString()
        val queryWindow = sequence.substring(0, position)

        // The pattern is tested on the whole text, while the '@' position comes only from the text
        // before the cursor. Example: for "hi @bo" with the cursor at 6, atPos is 3, the query is
        // "bo" and mentionLength is 3.
        if (pattern.matcher(input).find()) {
            val atPos = queryWindow.lastIndexOf("@")
            val queryString = queryWindow.substring(atPos + 1, position)
            // A span on the '@' means this mention has already been applied
            val alreadyApplied = input.getSpans(atPos, atPos + 1, RoundedBackgroundSpan::class.java)
            if (atPos >= 0 && (alreadyApplied == null || alreadyApplied.isEmpty()) && position != 0) {
                mentionLength = queryString.length + 1
                // An empty query, with the cursor right after the '@', is reported as "@".
                actionsListener.onQueryChanged(queryString.ifEmpty { "@" })
                return
            }
        }

        actionsListener.onMentionCancelled()
    }

    fun updateSpanStates(input: Editable, position: Int) {
        if (position < 0) {
            debug("MentionInputHandler", "Unexpected cursor position - $position")
            return
        }

        val currentSpans = input.getSpans(0, input.length, RoundedBackgroundSpan::class.java)
        if (currentSpans != null && currentSpans.isNotEmpty()) {
            currentSpans.forEach { span ->
                val spanEnd = input.getSpanEnd(span)
                // Only a span whose end equals the cursor becomes selected, and every other span
                // is cleared.
                span.selected = position == spanEnd
            }
        }
    }

    fun convertMentionsToText(input: Editable) {
        val currentSpans = input.getSpans(0, input.length, RoundedBackgroundSpan::class.java)
        if (currentSpans != null && currentSpans.isNotEmpty()) {
            currentSpans.forEach { span ->
                val spanStart = input.getSpanStart(span)
                val spanEnd = input.getSpanEnd(span)

                // A selected span that has a suffix turns back into plain '@label' text, and one
                // without a suffix is deleted outright.
                if (span.selected) {
                    if (!span.suffix.isNullOrEmpty()) {
                        span.suffix = ""
                        input.replace(spanStart, spanEnd, "@${span.label}")
                    } else {
                        input.delete(spanStart, spanEnd)
                    }
                }
            }
        }
    }
}
