package unnamed

import net.mirivio.protobuf.conversation.Conversation

/**
 * Opens conversations picked on other screens, and moves a running call into a new conversation.
 */
interface ConversationOpener : ConversationStartedListener {
    fun onConversationSelected(conversation: Conversation)

    fun moveCallToConversation(newConversation: Conversation)

    fun onItemClicked(convId: String, itemId: String)
}
