/*
 * UI result that carries the unfavorited conversation and also exposes it as conversation.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation

class ConversationUnfavoritedEvent (
    conversation: Conversation
) : UiResult.Data<Conversation>(conversation) {
    val conversation = data
}
