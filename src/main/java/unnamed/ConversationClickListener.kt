/*
 * Opens the call participants screen for the feed item's conversation and this conversation item
 * when the call summary row is clicked.
 */
package unnamed

import android.view.View
import net.mirivio.protobuf.conversation.ConversationItem

class ConversationClickListener(
    private val viewHolder: CallSummaryViewHolder,
    private val feedItem: FeedItem,
    private val convItem: ConversationItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = viewHolder.itemView.context
        ConversationUtils.startCallParticipantsActivity(
            context,
            "",
            feedItem.conversationId,
            convItem.itemId
        )
    }
}
