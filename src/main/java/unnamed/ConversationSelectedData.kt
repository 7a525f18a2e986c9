/*
 * Immutable snapshot of a selected conversation: its id, title, type, optional peer user and
 * presence, and the support, telephony and temporary flags; conversationId only returns id.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.UserPresenceState

data class ConversationSelectedData(
        val id: String,
        val title: String,
        val type: Conversation.ConversationType,
        val peerUserId: String?,
        val peerUserPresenceState: UserPresenceState?,
        val isSupportConv: Boolean,
        val isTelephony: Boolean,
        val isTemporaryConversation: Boolean) {
    /** The conversation's id (see [id]). */
    val conversationId: String get() = id
}
