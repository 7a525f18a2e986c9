/*
 * Single-method callback that hands a changed Conversation to its implementer.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation

interface ConversationChangeListener {
    fun onConversationChanged(conversation: Conversation)
}
