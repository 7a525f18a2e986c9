package unnamed

import net.mirivio.protobuf.conversation.Conversation

class ConversationEvent2(conversation: Conversation) : UiResult.Data<Conversation>(conversation) {

    /**
     * Typed alias for data, the conversation given to the constructor.
     */
    val conversation: Conversation = data
}
