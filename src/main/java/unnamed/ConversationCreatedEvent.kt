/*
 * UI result carrying a possibly null Conversation, which getConversation returns unchanged.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation

class ConversationCreatedEvent(private val conversation: Conversation?) : UiResult.Data<Conversation?>(conversation){
    fun getConversation(): Conversation? = conversation
}
