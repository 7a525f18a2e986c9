package unnamed

import net.mirivio.protobuf.conversation.Conversation

/**
 * Callbacks for picking a conversation or dismissing (the favorites' router: the main screen).
 */
interface FavoritesRouter {
    fun onConversationSelected(conversation: Conversation)

    fun onDismiss()

    fun onIdSelected(id: String)
}
