/*
 * Carries a Conversation as UiResult data, also exposed as conversation.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation

class ConversationNavigateReloadEvent(conversation: Conversation) : UiResult.Data<Conversation>(conversation) {

    val conversation: Conversation = data
}
