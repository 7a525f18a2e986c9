/*
 * Reports a click on a topic row to the view holder's listener as an attachment click, with the
 * topic and item ids.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.focusedmode.viewholders.TopicViewHolder

class TopicClickListener(
    private val viewHolder: TopicViewHolder,
    private val threadItem: ThreadListItem) : View.OnClickListener {
    override fun onClick(view: View) {
        viewHolder.listItemClickListener.onAttachmentClick(threadItem.topicId, threadItem.itemId, view)
    }
}
