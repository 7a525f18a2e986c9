package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.graphics.Bitmap
import com.torrovo.circuit.R
import com.torrovo.circuit.common.notification.NotificationType
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.user.User
import androidx.collection.ArrayMap

/**
 * Every method casts its dependencies to the Impl classes, so any other implementation throws
 * ClassCastException.
 */
class NotificationPresenter(internal val notificationFactory: NotificationBuilderFactory, internal
val notificationManager: AppNotificationManager) :
    NotificationHelperBase {
    private var paused: Boolean = false
    private val throttleMillis: Long = 5000
    private val senderNamesByConversation = ArrayMap<String, HashSet<String>>()
    private val itemsByConversation = ArrayMap<String, ArrayList<ConversationItem>>()

    fun clearAll() {
        AppLogger.info("NotificationPresenter", "clearAllNotifications")
        // Clears the per-conversation sender and item caches before cancelling every notification.
        senderNamesByConversation.clear()
        itemsByConversation.clear()
        (notificationManager as NotificationManagerImpl).notificationManagerCompat.g.cancelAll()
    }

    /**
     * Removes the server-down notification, matched by the fixed system tag and its type id.
     */
    fun notifySystemServerDown() {
        (notificationManager as NotificationManagerImpl).cancelWithTag(
            "circuit_system_notification",
            NotificationType.SYSTEM_SERVER_DOWN.value
        )
    }

    fun cancel(i: Int) {
        (notificationManager as NotificationManagerImpl).cancel(i)
    }

     fun clearConversationNotifications(conversationId: String) {
             // Conversations with no cached entries are skipped. Existing entries are emptied but
             // stay in the map.
             senderNamesByConversation.getOrDefault(conversationId, null)?.clear()
             itemsByConversation.getOrDefault(conversationId,null)?.clear()
             (notificationManager as NotificationManagerImpl).cancelWithTag(
                 conversationId,
                 NotificationType.INCOMING_MESSAGE.value
             )
     }
    fun showUserAvailableNotification(
        bitmap: Bitmap?,
        user: User,
        actionIntent: PendingIntent
    ) {
        val senderDisplayName: String = user.displayName
        val factory = notificationFactory as CircuitNotificationFactoryImpl
        val builder = ac(factory.context, factory.channelProvider.defaultChannelId())
        builder.y.icon = R.drawable.ic_logo_brand_vector
        builder.s = factory.appResources.getColor(R.color.ic_launcher_background)
        builder.h(bitmap)
        builder.e(senderDisplayName)
        // Uses the resource string as a format pattern, with the display name as its argument.
        builder.d(String.format(factory.context.getString(R.string.res_IsNowAvailable), senderDisplayName))
        builder.q = "social"
        builder.f(2)
        builder.g(16, true)
        builder.g(8, true)
        builder.g = actionIntent
        // Posted with the userId as tag, so a later status notification for the same user replaces
        // this one.
        val notification = builder.b()
        (notificationManager as NotificationManagerImpl).notifyWithTag(
            user.userId,
            NotificationType.CHANGE_USER_STATUS.value,
            notification
        )
    }
    fun showSystemNotification(
        notificationType: NotificationType,
        actionIntent: PendingIntent
    ) {
        val factory = notificationFactory as CircuitNotificationFactoryImpl
        val builder = ac(factory.context, factory.channelProvider.defaultChannelId())
        builder.y.icon = R.drawable.ic_logo_brand_vector
        builder.s = factory.appResources.getColor(R.color.ic_launcher_background)
        builder.e(factory.context.resources.getString(R.string.res_AlertViewTitle))
        builder.j = 1
        builder.o = false
        builder.t = 0
        val notification: Notification?
        // only the system notification type (ordinal 11) is built here
        if (notificationType.ordinal != 11) {
            AppLogger.warn(
                "CircuitNotificationFactoryImpl",
                "Notification is no system notification. Type is unknown."
            )
            // Types other than ordinal 11 are logged and nothing is posted.
            notification = null
        } else {
            builder.e(factory.context.getString(R.string.res_AlertViewTitle))
            builder.d(factory.context.getString(R.string.res_NewNotificationsUpdate))
            val style = zb()
            style.h(factory.context.getString(R.string.res_NewNotificationsUpdate))
            if (builder.m != style) {
                builder.m = style
                style.g(builder)
            }
            builder.g(8, true)
            builder.g(16, true)
            builder.q = "reminder"
            builder.g = actionIntent
            notification = builder.b()
        }
        // All system notifications share one tag, so each type id replaces only its own earlier
        // notification.
        if (notification != null) {
            (notificationManager as NotificationManagerImpl).notifyWithTag(
                "circuit_system_notification",
                notificationType.value,
                notification
            )
        }
    }

}
