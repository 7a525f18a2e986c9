/*
 * Connects a text field to a mention helper. Before each change, the watcher records whether the
 * change removes text. After the change, it reports the cursor position to the helper, turns
 * mentions back into plain text when text was removed, and refreshes the span states. The helper's
 * query and cancel callbacks are forwarded to the view.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

class MentionSelectorTextWatcher(val view: MentionView) : TextWatcher {
    interface MentionView {
        val selectionStart: Int
        fun handleMentionQuery(query: String)
        fun leaveMentionMode()
    }

    // Guards against re-entering while the helper edits the text itself.
    var suppressed = false

    // Set when the pending change removes more characters than it inserts.
    var isDeletion = false

    val mentionHelper =
        MentionInputHandler(object : MentionInputHandler.ActionsListener {
            override fun onQueryChanged(query: String) {
                view.handleMentionQuery(query)
            }

            override fun onMentionCancelled() {
                view.leaveMentionMode()
            }
        })

    override fun onTextChanged(
        text: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun beforeTextChanged(
        text: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Example: one backspace replaces count 1 with after 0, so isDeletion is true; typing one
        // character gives 0 > 1, which is false.
        isDeletion = count > after
    }

    override fun afterTextChanged(editable: Editable) {
        if (suppressed) {
            return
        }

        // Any afterTextChanged calls set off while the three helper steps below run will hit the
        // early return above.
        suppressed = true

        mentionHelper.onCursorMoved(editable, view.selectionStart)

        if (isDeletion) {
            mentionHelper.convertMentionsToText(editable)
        }

        mentionHelper.updateSpanStates(editable, view.selectionStart)
        suppressed = false
    }
}
