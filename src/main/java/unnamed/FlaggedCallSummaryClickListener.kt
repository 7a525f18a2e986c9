/*
 * On a click, opens the call participants screen for one conversation item. It takes the context
 * from the holder's row view, the conversation id from the summary item and the item id from the
 * conversation item.
 */
package unnamed

import android.view.View
import net.mirivio.protobuf.conversation.ConversationItem

class FlaggedCallSummaryClickListener(
    val holder: FlaggedCallSummaryViewHolder,
    val flaggedCallSummaryItem: FlaggedCallSummaryItem,
    val convItem: ConversationItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = holder.itemView.context
        val convId = flaggedCallSummaryItem.convId
        val itemId = convItem.getItemId()
        ConversationUtils.startCallParticipantsActivity(context, "", convId, itemId)
    }
}
