package unnamed

import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher

/**
 * Relies on beforeTextChanged, onTextChanged and afterTextChanged firing in that order for each
 * edit; the fields below carry state between them.
 */
class HashtagTextWatcher(// Text Editable
    private var editable: Editable
) : TextWatcher {
    // Delete check
    private var isDeleting = false

    // Indexes
    private var cursorPosition = 0
    /**
     * Characters inserted by the latest edit; zero for a pure deletion.
     */
    private var changeCount = 0

    // Whether checkAndSpanHashtagEndOfLine has been called
    private var hashtagChecked = false

    /** The hashtag span being typed; a screen drops it before it empties the text. */
    var activeSpan: HashTagSpan? = null

    /** Validates the hashtag and spans it if valid, based on the current cursor position in [editable] **/
    private fun spanHashtagAtCursor() {
        // Nearest "#" at or before the cursor, -1 if there is none
        val startPosition =
            generateSequence(cursorPosition) { it - 1 }
                .takeWhile { it in editable.indices }
                .firstOrNull { editable[it].let { char -> char in "#" } } ?: -1

        // Nearest space or line break at or after the cursor, -1 if the text ends before one
        val endPosition =
            generateSequence(cursorPosition) { it + 1 }
                .takeWhile { it in editable.indices }
                .firstOrNull { editable[it].let { char -> char in " \n" } } ?: -1

        // A hashtag at the very end of the text has no trailing space or newline, so it is skipped
        // here and left to checkAndSpanHashtagEndOfLine.
        val possibleHashtag = if (startPosition != -1 && endPosition != -1) {
            editable.subSequence(startPosition, endPosition).toString()
        } else {
            return
        }

        // The whole substring must match, so "#a b" or a lone "#" is rejected. Example: "#tag x"
        // gives start 0, end 4, "#tag" spanned over [0, 4).
        if (possibleHashtag.matches("#([\\w]+)".toRegex())) {
            spanHashtag(possibleHashtag, startPosition, endPosition)
        }
    }

    /**
     * Checks if a hashtag at the end of [editable] needs to be spanned before the entire string is captured
     * - requires the hashtag to be valid before spanning it.
     **/
    fun checkAndSpanHashtagEndOfLine(editable: Editable) {
        hashtagChecked = true
        // Saves editable if not one and the same
        if (this.editable != editable) this.editable = editable
        // Text ending in a space or newline already had its last hashtag handled while typing.
        if (editable.isBlank() || editable.last() == ' ' || editable.last() == '\n') return

        // Find the last "#" in the string
        val lastHashtag =
            generateSequence(editable.lastIndex) { it - 1 }
                .takeWhile { it in this.editable.indices }
                .firstOrNull { this.editable[it].let { char -> char in "#" } } ?: -1

        // Example: "hello #world" finds "#" at 6 and spans [6, 12) unless a span already covers
        // index 6.
        if (getHashtagSpanAt(lastHashtag) == null && lastHashtag != -1) {
            val possibleHashtag =
                editable.subSequence(lastHashtag, editable.lastIndex + 1).toString()
            if (possibleHashtag.matches("#([\\w]+)".toRegex())) {
                spanHashtag(possibleHashtag, lastHashtag, editable.lastIndex + 1)
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        // Saves editable if not one and the same
        if (this.editable != s) this.editable = s
        // If composer is empty, do nothing
        if (this.editable.isBlank()) return
        // Bail out when more than one character was inserted at once
        if (changeCount > 1) return

        // For a deletion cursorPosition is where the removed text started and lastChar is the
        // removed character.
        if (isDeleting) {
            // Deleting
            when (lastChar) {
                '#' -> {
                    // ('#')
                    val lhsHashtagSpan = getHashtagSpanAt(cursorPosition)
                    val rhsHashtagSpan = getHashtagSpanAt(cursorPosition + 1)

                    // Nothing changes unless a span reaches the position after the removed "#";
                    // the left span is then dropped too and the text re-validated.
                    if (rhsHashtagSpan != null) {
                        editable.removeSpan(rhsHashtagSpan)
                        if (lhsHashtagSpan != null) {
                            editable.removeSpan(lhsHashtagSpan)
                            spanHashtagAtCursor()
                        }
                    }
                }
                ' ', '\n' -> {
                    // (" ", "\n")
                    val rhsHashtagSpan = getHashtagSpanAt(cursorPosition + 1)
                    val lhsHashtagSpan = getHashtagSpanAt(cursorPosition - 1)

                    // Removing a separator can join two words; the left span is replaced unless a
                    // different span sits on the right.
                    if (lhsHashtagSpan != null && (rhsHashtagSpan == null || rhsHashtagSpan == lhsHashtagSpan)) {
                        editable.removeSpan(lhsHashtagSpan)
                        spanHashtagAtCursor()
                    }
                }
                else -> if (lastChar.isLetterOrDigit() || lastChar == '_') {
                    // (\w, _)
                    val hashtagSpan = getHashtagSpanAt(cursorPosition - 1)
                    if (hashtagSpan != null && editable[cursorPosition - 1] == '#') {
                        editable.removeSpan(hashtagSpan)
                        // Validate the hashtag and span it if valid
                        spanHashtagAtCursor()
                    }
                } else {
                    // (*)
                    // Remove the hashtag span at the cursor, if any
                    val hashtagSpanAtCursor = getHashtagSpanAt(cursorPosition)
                    if (hashtagSpanAtCursor != null) {
                        editable.removeSpan(hashtagSpanAtCursor)
                    }
                    // Validate the hashtag and span it if valid
                    spanHashtagAtCursor()
                }
            }
            // Reset here because only this branch reads the deletion flag.
            isDeleting = false
        } else {
            // Adding
            when (editable[cursorPosition]) {
                '#' -> {
                    // ('#')
                    val hashtagSpan = getHashtagSpanAt(cursorPosition)
                    // Remove the hashtag span at the cursor, if any
                    if (hashtagSpan != null) {
                        editable.removeSpan(hashtagSpan)
                    }
                    // Validate the hashtag and span it if valid
                    spanHashtagAtCursor()
                }
                ' ', '\n' -> {
                    // (' ', '\n')
                    val nearestHashtagSpan = getHashtagSpanAt(cursorPosition)
                    if (nearestHashtagSpan != null) {
                        editable.removeSpan(nearestHashtagSpan)
                        // A space typed right after a lone "#" leaves nothing worth re-spanning.
                        if (editable[cursorPosition - 1] != '#') {
                            // Validate the hashtag and span it if valid
                            spanHashtagAtCursor()
                        }
                    } else {
                        // Validate the hashtag and span it if valid
                        spanHashtagAtCursor()
                    }
                }
                else -> if (editable[cursorPosition].isLetterOrDigit() || editable[cursorPosition] == '_') {
                    // (\w, _)
                    val hashtagSpan = getHashtagSpanAt(cursorPosition - 1)
                    // Spans are exclusive at both ends and never grow, so typing right after a
                    // hashtag re-spans it manually.
                    if (hashtagSpan != null && editable.getSpanEnd(hashtagSpan) == cursorPosition) {
                        editable.removeSpan(hashtagSpan)
                        // Validate the hashtag and span it if valid
                        spanHashtagAtCursor()
                    }
                } else {
                    // (*)
                    val hashtagSpan = getHashtagSpanAt(cursorPosition)
                    // Any other character breaks the hashtag and no re-validation follows, so its
                    // span is simply lost.
                    hashtagSpan?.let { editable.removeSpan(it) }
                }
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        newCount: Int
    ) {
        // More characters removed than inserted counts as deleting.
        isDeleting = count > newCount
        // s is the text before the change, so this is the first removed character.
        if (isDeleting) lastChar = s[start]
    }

    /**
     * Returns the [HashTagSpan] at [index] if it exists, otherwise returns null
     */
    private fun getHashtagSpanAt(index: Int): HashTagSpan? = editable
        .getSpans(0, editable.length, HashTagSpan::class.java)
        .find { span ->
            editable.getSpanStart(span) <= index && index <= editable.getSpanEnd(span)
        }

    /**
     * Returns the hashtags from the text content of [editableText].
     * Note, duplicates are included.
     * e.g. "#hello" -> ["hello"], "#hello #world" -> ["hello", "world"], "#hello #hello" -> ["hello", "hello"]
     * @throws IllegalStateException if [checkAndSpanHashtagEndOfLine] has not been called before this method.
     */
    fun getHashtags(editableText: Editable): List<String> {
        // Throws IllegalStateException until checkAndSpanHashtagEndOfLine has run at least once.
        check(hashtagChecked) { "checkAndSpanHashtagEndOfLine must be called before getHashtags method" }

        // Order follows getSpans; drop(1) removes the leading "#" from each span's text.
        return editableText
            .getSpans(0, editableText.length, HashTagSpan::class.java)
            .map {
                it to Pair(
                    editableText.getSpanStart(it),
                    editableText.getSpanEnd(it)
                )
            }
            .map { (_, range) ->
                editableText.subSequence(range.first, range.second).toString().drop(1)
            }
    }

    /** Spans the hashtag at ([start], [end]) with the [HashTagSpan] and the [editable] object. */
    private fun spanHashtag(s: String, start: Int, end: Int) {
        // Remove the "#" from the start of the string
        val possibleHashtag = s.drop(1)
        // Exclusive-exclusive keeps text typed at either edge outside the span.
        editable.setSpan(HashTagSpan(possibleHashtag), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        cursorPosition = start
        changeCount = count
    }

    /**
     * Only meaningful after beforeTextChanged recorded a deletion.
     */
    private var lastChar: Char = ' '
}
