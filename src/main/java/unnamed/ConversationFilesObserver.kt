package unnamed

import android.content.Context

/**
 * Opens the conversation of a file picked in a conversation's files, at the item that holds it.
 */
class ConversationFilesObserver(private val context: Context) : Consumer<OpenConversationItemData?> {
    override fun accept(t: OpenConversationItemData?) {
        val data = t ?: return
        ConversationUtils.startConversationActivity(
            context, ActionNames.SHOW_CONVERSATION_ACTION, data.convId, data.convTitle, data.convType,
            data.peerUserId, data.userPresenceState, false, false, false, false, data.itemId
        )
    }
}
