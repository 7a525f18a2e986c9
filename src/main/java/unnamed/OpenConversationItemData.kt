/*
 * Immutable value for one open conversation entry; data class equality compares all six fields.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.UserPresenceState

data class OpenConversationItemData (
        val convId: String,
        val convTitle: String,
        val convType: Conversation.ConversationType,
        val peerUserId: String?,
        val userPresenceState: UserPresenceState?,
        val itemId: String
)
