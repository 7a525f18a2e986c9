package unnamed

import net.mirivio.protobuf.conversation.Conversation

/**
 * Callbacks for picking a conversation or dismissing; selection arguments may be null.
 */
interface ConversationActionListener2 {
    fun onConversationSelected(conversation: Conversation?)

    fun onDismiss()

    fun onIdSelected(id: String?)
}
