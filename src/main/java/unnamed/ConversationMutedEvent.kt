/*
 * UiResult data holding a Conversation, also exposed as a typed conversation property.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation

class ConversationMutedEvent constructor(conversation: Conversation) : UiResult.Data<Conversation>(conversation) {

    val conversation: Conversation = data
}
