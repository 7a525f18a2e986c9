/*
 * Immutable holder for a mention notification: the conversation's id, title and type, an optional
 * peer user and presence, and the item with its conversation id.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.user.UserPresenceState

data class ConversationsMentionNotificationData(val convId: String, val convTitle: String, val convType: Conversation.ConversationType, val peerUserId: String?, val userPresenceState: UserPresenceState?, val itemConvId: String, val convItem: ConversationItem?)
