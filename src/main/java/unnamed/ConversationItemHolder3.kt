package unnamed

import net.mirivio.protobuf.conversation.Conversation

class ConversationItemHolder3(conversation: Conversation?) : UiResult.Data<Conversation?>(conversation) {
    /**
     * Null when the event carries no conversation.
     */
    val conversation: Conversation? = data
}
