package unnamed

import com.torrovo.circuit.Avatar
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.UserPresenceState

/**
 * The selector row of a direct conversation: a message row that also carries the peer user, the
 * peer's presence and whether the local user takes part. A direct conversation is never an expert
 * conversation.
 */
class DirectMessageSelectorItem(
    conversationId: String,
    title: String,
    shortDescription: CharSequence,
    avatar: Avatar,
    creationTime: Long,
    modificationTime: Long,
    totalUnreadMessages: Int,
    totalMentions: Int,
    totalMissedCalls: Int,
    isSendingFailed: Boolean,
    conversationType: Conversation.ConversationType,
    favorited: Boolean,
    muted: Boolean,
    val peerStatus: UserPresenceState?,
    val peerUserId: String?,
    val containsParticipant: Boolean
) : MessageSelectorItem(
    conversationId, title, avatar, creationTime, muted, favorited, false, shortDescription,
    modificationTime, totalUnreadMessages, totalMissedCalls, totalMentions, isSendingFailed,
    conversationType, containsParticipant
) {
    /** The peer user's id (the sharing screen hands it on as the row's description). */
    val userId: String? get() = peerUserId
    val description: String? get() = peerUserId

    /** The peer user's presence. */
    val presence: UserPresenceState? get() = peerStatus
    val presenceState: UserPresenceState? get() = peerStatus
}
