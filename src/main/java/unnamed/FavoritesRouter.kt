package unnamed

import net.mirivio.protobuf.conversation.Conversation

/**
 * Where the favorites lead: a conversation, the call log or a space (the favorites' router: the main screen).
 */
interface FavoritesRouter {
    fun onConversationSelected(conversation: Conversation)

    fun openCallLog()

    fun openSpaceById(spaceId: String)
}
