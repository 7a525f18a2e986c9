/*
 * Forwards tag clicks in a topic's content to the holder's listItemClickListener: hashtags go to
 * onLinkClick and mentioned user ids go to onMessageEdit.
 */
package unnamed

import com.torrovo.circuit.core.helpers.CircuitContentTagHandler
import com.torrovo.circuit.focusedmode.viewholders.TopicViewHolder

/**
 * [CircuitContentTagHandler.TagClickListener] implementation for mention and topic hashtag on the topic item.
 */
class TopicTagListener(private val holder: TopicViewHolder) : CircuitContentTagHandler.TagClickListener {
    override fun onHashTagClicked(hashTag: String) {
        holder.listItemClickListener.onLinkClick(hashTag)
    }

    override fun onMentionClicked(userId: String) {
        holder.listItemClickListener.onMessageEdit(userId)
    }
}
