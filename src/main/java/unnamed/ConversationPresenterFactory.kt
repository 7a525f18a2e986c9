/*
 * Builds the selector's telephony item for a conversation, using helper functions for the title,
 * short description, times and unread count.
 */
package unnamed

import android.content.Context
import com.torrovo.circuit.Avatar
import net.mirivio.protobuf.conversation.Conversation

class ConversationPresenterFactory(
    private val context: Context,
    private val appResources: AppResources,
    private val spanFactory: SpanFactory
) : SelectorItemFactory {

    override fun createItem(conversation: Conversation, avatar: Avatar): SelectorItem {
        // The top-level item feeds both the short description and the last creation time, so it is
        // read once here.
        val conversationItem = conversation.topLevelItem
        return TelephonyItem(
            conversation.convId,
            getConversationTitle(conversation, appResources),
            getShortDescription(conversation, context, conversationItem, appResources, spanFactory),
            getLastModificationTime(conversation),
            getUnreadItemCount(conversation),
            conversation.type,
            getLastCreationTime(conversation, conversationItem),
            conversation.favorited
        )
    }
}
