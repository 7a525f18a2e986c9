package unnamed

import android.view.MenuItem
import android.widget.PopupMenu
import com.torrovo.circuit.focusedmode.FocusedModeFragment

/**
 * The menu of a reply's copy-link button in focused mode: copies the link of the reply [replyId]
 * in the topic [topicId].
 */
class CopyLinkMenuListener(
    private val fragment: FocusedModeFragment,
    private val topicId: String,
    private val replyId: String
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != ViewIds4.action_copy_link_message) return false
        fragment.focusedModeVM.copyReplyLink(topicId, replyId)
        return true
    }
}
