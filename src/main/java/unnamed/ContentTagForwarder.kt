/*
 * Forwards content tag clicks to a focused-mode item listener: a hashtag goes to onLinkClick, and
 * a mention's user id goes to onMessageEdit.
 */
package unnamed

import com.torrovo.circuit.core.helpers.CircuitContentTagHandler

/** Content tag listener forwarder.  */
class ContentTagForwarder(private val listener: FocusedModeAdapter.FocusedModeItemListener)
    : CircuitContentTagHandler.TagClickListener {
    override fun onHashTagClicked(hashTag: String) {
        listener.onLinkClick(hashTag)
    }

    override fun onMentionClicked(userId: String) {
        listener.onMessageEdit(userId)
    }
}
