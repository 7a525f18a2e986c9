/*
 * Opens the screen for a chosen conversation: a DIRECT conversation opens the other user's
 * profile, and any other type opens the conversation details screen with its id and type. A null
 * item does nothing, and a non-null item that is not ConversationDetailsData throws
 * ClassCastException.
 */
package unnamed

import com.torrovo.circuit.main.MainActivity
import net.mirivio.protobuf.conversation.Conversation

class ConversationSelectedAction(private val activity: MainActivity) : Consumer<Any?> {
    override fun accept(item: Any?) {
        item?.let {
            val item2 = item as ConversationDetailsData
            val type = item2.convType
            if (type == Conversation.ConversationType.DIRECT) {
                ConversationUtils.startUserProfile(activity, item2.userId)
            } else {
                ConversationUtils.startConversationDetailsActivity(
                    activity,
                    item2.convId,
                    item2.convType,
                    null
                )
            }
        }
    }
}
