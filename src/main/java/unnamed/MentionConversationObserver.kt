/*
 * Reacts to a selected list item by opening the matching screen from the main activity. A
 * conversation model opens its conversation. A data model opens its conversation or, without one,
 * the profile of its removingUserId user. A content model opens the conversation feed. Null values
 * and any other model type do nothing.
 */
package unnamed

import android.content.Intent
import com.torrovo.circuit.main.MainActivity
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem
import androidx.lifecycle.Observer
import unnamed.ConversationUtils.openConversation
import unnamed.ConversationUtils.startConversationActivity
import unnamed.ConversationUtils.startUserProfile

class MentionConversationObserver<T>(private val activity: MainActivity) : Observer<T> {
    override fun onChanged(p0: T?) {
        if (p0 != null) {
            // A conversation model whose conversation is null is ignored.
            if (p0 is ListItemModel.ConversationModel) {
                val c: Conversation? = p0.conversation
                if (c != null) {
                    openConversation(activity, c, false, activity.appResources)
                }
            } else if (p0 is ListItemModel.DataModel) {
                val data = p0.data
                val conversation: Conversation? = data.conversation
                val user = data.removingUserId
                if (conversation != null) {
                    openConversation(activity, conversation, false, activity.appResources)
                } else {
                    startUserProfile(activity, user)
                }
            } else if (p0 is ListItemModel.ContentModel) {
                val data = p0.data
                val convItem: ConversationItem? = data.convItem
                // Without a conversation item, the helper starts the screen directly from the
                // content data's fields, passing all four flags as false along with itemConvId.
                if (convItem == null) {
                    startConversationActivity(
                        activity,
                        ActionNames.SHOW_CONVERSATION_ACTION,
                        data.convId,
                        data.convTitle,
                        data.convType,
                        data.peerUserId,
                        data.userPresenceState,
                        false,
                        false,
                        false,
                        false,
                        data.itemConvId
                    )
                } else {
                    // With an item, the intent is built here so the item can be attached before
                    // starting. The arguments match the direct path, plus one trailing false.
                    val intent: Intent = createConversationFeedIntent(activity,
                        ActionNames.SHOW_CONVERSATION_ACTION,
                        data.convId,
                        data.convTitle,
                        data.convType,
                        data.peerUserId,
                        data.userPresenceState,
                        false,
                        false,
                        false,
                        false,
                        data.itemConvId,
                        false)
                    // The whole ConversationItem travels to the next screen under the
                    // IntentExtras.conversationItem key.
                    intent.putExtra(IntentExtras.conversationItem, convItem)
                    activity.startActivity(intent)
                }
            }
        }
    }

}
