/*
 * Carries a Conversation as UiResult.Data; the conversation property holds the same object as
 * data.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation

/**
 * Small wrapper for [net.mirivio.protobuf.conversation.Conversation].
 */
class ConversationUpdatedEvent(conversation: Conversation) : UiResult.Data<Conversation>(conversation) {
    val conversation: Conversation = data
}
