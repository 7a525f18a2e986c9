/*
 * Wraps a Conversation as a UiResult data event, exposed as conversation.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation

class ConversationEvent(val conversation: Conversation) : UiResult.Data<Conversation>(conversation)
