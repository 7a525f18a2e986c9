/*
 * Models the kinds of entries a conversation list can show, each with an id, an avatar and an
 * unread count. Because the interface is sealed, a when over it can cover every kind without an
 * else branch. Empty defaults to an empty id and zero unread, while Support and Telephony fix one
 * shared value instead of taking it as a parameter.
 */
package unnamed

import com.torrovo.circuit.Avatar
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.PresenceState

sealed interface ConversationItem2 {

    val itemId: String
    val avatar: Avatar
    val unreadItems: Int

    data class Empty (
        override val itemId: String = "",
        override val avatar: Avatar,
        override val unreadItems: Int = 0
    ) : ConversationItem2

    data class Group (
        override val itemId: String,
        override val avatar: Avatar,
        override val unreadItems: Int,
        val title: String,
        val type: Conversation.ConversationType,
        val isExpertType: Boolean
    ) : ConversationItem2

    data class Space(
        override val itemId: String,
        override val avatar: Avatar,
        override val unreadItems: Int,
        val spaceName: String
    ) : ConversationItem2

    data class Support(
        override val itemId: String,
        override val avatar: Avatar
    ) : ConversationItem2 {
        /**
         * Computed rather than stored, so it is always 0 and takes no part in equals, hashCode or
         * copy.
         */
        override val unreadItems: Int
            get() = 0
    }

    data class Telephony(
        override val itemId: String,
        override val unreadItems: Int,
        val isDown: Boolean
    ) : ConversationItem2 {
        /**
         * Declared in the body, so every Telephony item shares this avatar and equals, hashCode
         * and copy ignore it.
         */
        override val avatar = Avatar.Telephony
    }

    data class Direct(
        override val itemId: String,
        override val avatar: Avatar,
        override val unreadItems: Int,
        val userId: String,
        val firstName: String,
        val lastName: String,
        val presenceState: PresenceState
    ) : ConversationItem2

}
