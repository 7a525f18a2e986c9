package unnamed

import com.torrovo.circuit.sharingdata.domain.SharingData
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.UserPresenceState

/**
 * Where the sharing screen goes once a conversation is picked: it opens that conversation with
 * the shared data.
 */
interface SharingDataRouter {
    fun onConversationUpdated(
        conversationId: String,
        conversationTitle: String,
        conversationType: Conversation.ConversationType,
        peerUserId: String,
        presenceState: UserPresenceState,
        sharingData: SharingData
    )
}
