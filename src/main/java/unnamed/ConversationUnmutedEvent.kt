/*
 * Wraps a nullable Conversation as UiResult data, exposed as conversation.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation

class ConversationUnmutedEvent(conversation: Conversation?) : UiResult.Data<Conversation?>(conversation) {
    val conversation: Conversation? = data
}
