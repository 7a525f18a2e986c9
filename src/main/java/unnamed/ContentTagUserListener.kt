/*
 * Relays the id of a tapped user tag, possibly null, to the tag handler's action listener; nothing
 * happens while that listener is null.
 */
package unnamed

import com.torrovo.circuit.core.helpers.CircuitContentTagHandler

class ContentTagUserListener(private val tagHandler: CircuitContentTagHandler) : UserClickableSpan.OnUserClickListener {
    override fun onUserClick(userId: String?) {
        tagHandler.userActionListener?.onUserTagClick(userId)
    }
}
