/*
 * Value holder of conversation type, conversation id and user id, compared field by field.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation

data class ConversationDetailsData(val convType: Conversation.ConversationType, val convId: String, val userId: String)
