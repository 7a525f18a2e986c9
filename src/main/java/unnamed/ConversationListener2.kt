package unnamed

import net.mirivio.protobuf.conversation.Conversation

/**
 * Single-method interface, so a lambda can serve as the listener.
 */
fun interface ConversationListener2 {

    fun onConversation(conversation: Conversation?)
}
