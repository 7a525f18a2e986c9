/*
 * Single-method callback for a possibly null conversation, usable as a lambda.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation

fun interface ConversationStartedListener {

    fun onConversation(conversation: Conversation?)
}
