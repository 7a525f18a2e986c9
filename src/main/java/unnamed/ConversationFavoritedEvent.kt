/*
 * Carries a favorited conversation as UI result data under a typed property.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation

class ConversationFavoritedEvent(
    conversation: Conversation
) : UiResult.Data<Conversation>(conversation) {

    val conversation : Conversation = data
}
