package unnamed

import net.mirivio.protobuf.conversation.Conversation

/**
 * Exposes the wrapped data under the name conversation.
 */
class ConversationItem3 constructor(conversation: Conversation) : UiResult.Data<Conversation>(conversation) {

    val conversation: Conversation = data
}
