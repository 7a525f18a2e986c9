/*
 * Carries one notification's data, with nullable links to the conversation item, stream items,
 * users and space it may concern.
 */
package unnamed

import com.torrovo.circuit.ncm.referencing.model.NotificationsItemType

import net.mirivio.protobuf.activitystream.ActivityStreamData.NavigableStreamItem
import net.mirivio.protobuf.activitystream.ActivityStreamData.SystemStreamItem
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.space.Spaces.SpaceItem
import net.mirivio.protobuf.user.User

/**
 * isUnread is fixed at construction, while isRead, subtitle, contact, displayName, avatarUrl and
 * spaceItem can change later; displayName defaults to the user's displayName, so it starts null
 * when user is null.
 */
class NotificationItem(
        val id: String?,
        val timestamp: Long,
        val title: String?,
        val conversationItem: ConversationItem?,
        val sender: String?,
        val body: String?,
        val navigableStreamItem: NavigableStreamItem?,
        val systemStreamItem: SystemStreamItem?,
        val type: NotificationsItemType,
        val isUnread: Boolean,
        var subtitle: String?,
        var isRead: Boolean,
        val user: User? = null,
        var contact: User? = null,
        var displayName: String? = user?.displayName,
        var avatarUrl: String? = null,
        var spaceItem: SpaceItem? = null
) {
    /** What the notification is about (a mention, a space request, a missed call ...). */
    val notificationType: NotificationsItemType get() = type
}
