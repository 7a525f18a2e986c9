package unnamed

import com.torrovo.circuit.Avatar
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.PresenceState

/**
 * A row of the favorites list, built by ConversationItemFactory from a favorite conversation or by
 * FavoritesPresenter from a favorite space. Rows are matched by [itemId] (the conversation or
 * space id); [unreadCount] is the row's unread badge.
 */
abstract class FavoriteItem {
    abstract val itemId: String
    abstract val avatar: Avatar
    abstract val unreadCount: Int

    /** A one-to-one conversation, shown by the peer's names and presence. */
    data class DirectItem(
        override val itemId: String,
        override val avatar: Avatar,
        val unreadItems: Int,
        val userId: String?,
        val firstName: String,
        val lastName: String,
        val presenceState: PresenceState?
    ) : FavoriteItem() {
        override val unreadCount: Int get() = unreadItems
    }

    /** A group or open conversation, shown by its title and type badge. */
    data class GroupItem(
        override val itemId: String,
        override val avatar: Avatar,
        val unreadItems: Int,
        val title: String,
        val type: Conversation.ConversationType?,
        val isExpertType: Boolean
    ) : FavoriteItem() {
        override val unreadCount: Int get() = unreadItems
    }

    /** The telephony (bridge) conversation; [isDown] when telephony is not available. */
    data class TelephonyItem(
        override val itemId: String,
        val unreadItems: Int,
        val isDown: Boolean,
        override val avatar: Avatar = Avatar.Telephony
    ) : FavoriteItem() {
        override val unreadCount: Int get() = unreadItems
    }

    /** The support conversation. */
    data class SupportItem(
        override val itemId: String,
        override val avatar: Avatar,
        override val unreadCount: Int = 0
    ) : FavoriteItem()

    /** A favorite space, shown by its name. */
    data class SpaceItem(
        override val itemId: String,
        override val avatar: Avatar,
        val unreadItems: Int,
        val spaceName: String
    ) : FavoriteItem() {
        override val unreadCount: Int get() = unreadItems
    }

    /** A conversation that can't be shown yet (no type or no peer user). */
    data class EmptyItem(
        override val itemId: String = "",
        override val avatar: Avatar,
        override val unreadCount: Int = 0
    ) : FavoriteItem()
}
