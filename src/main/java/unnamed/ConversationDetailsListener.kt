/*
 * Callback contract that delivers a conversation's refreshed title, type and avatar URL, plus
 * optional presence and sharing data, keyed by conversation id.
 */
package unnamed

import com.torrovo.circuit.sharingdata.domain.SharingData
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.UserPresenceState

interface ConversationDetailsListener {
    fun onConversationUpdated(
        conversationId: String,
        title: String,
        type: Conversation.ConversationType,
        avatarUrl: String?,
        presence: UserPresenceState?,
        sharingData: SharingData?
    )
}
