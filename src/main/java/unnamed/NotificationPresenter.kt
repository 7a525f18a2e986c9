/*
 * Builds, posts and removes the app's notifications. It casts its factory to NotificationFactory
 * for context, channel and resources, and its manager to NotificationManagerImpl, so either cast
 * fails with any other implementation. Each notification is posted under a string tag plus a
 * NotificationType value, and the clear methods remove by the same pairs. Two maps, of sender
 * names and items per conversation, are emptied by clearAll and clearConversationNotifications.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.graphics.Bitmap
import com.torrovo.circuit.R
import com.torrovo.circuit.common.notification.NotificationType
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.user.User
import androidx.collection.ArrayMap
import androidx.core.app.NotificationCompat

class NotificationPresenter(val notificationFactory: NotificationBuilderFactory,
val notificationManager: AppNotificationManager) :
    NotificationHelperBase {
    var paused: Boolean = false
    private val throttleMillis: Long = 5000
    /**
     * Both maps are keyed by conversation id: clearAll drops every entry, while
     * clearConversationNotifications only empties one entry's collection.
     */
    private val senderNamesByConversation = ArrayMap<String, HashSet<String>>()
    private val itemsByConversation = ArrayMap<String, ArrayList<ConversationItem>>()

    /**
     * Logs the call, empties both maps and then asks the manager to clear all of its
     * notifications.
     */
    fun clearAll() {
        AppLogger.info("NotificationPresenter", "clearAllNotifications")
        senderNamesByConversation.clear()
        itemsByConversation.clear()
        (notificationManager as NotificationManagerImpl).clearAll()
    }

    /**
     * Posts nothing: it clears the notification under the shared system tag with the
     * SYSTEM_SERVER_DOWN type, the same tag that showSystemNotification posts under.
     */
    fun notifySystemServerDown() {
        (notificationManager as NotificationManagerImpl).clearNotificationTagged(
            "circuit_system_notification",
            NotificationType.SYSTEM_SERVER_DOWN.value
        )
    }

    /**
     * Clears by the numeric id alone, without a tag.
     */
    fun cancel(i: Int) {
        (notificationManager as NotificationManagerImpl).clearNotification(i)
    }

     /**
      * A missing conversation id leaves the maps unchanged, and a present one keeps its key with
      * an emptied set or list. The incoming-message notification tagged with that id is removed in
      * either case.
      */
     fun clearConversationNotifications(conversationId: String) {
             senderNamesByConversation.getOrDefault(conversationId, null)?.clear()
             itemsByConversation.getOrDefault(conversationId,null)?.clear()
             (notificationManager as NotificationManagerImpl).clearNotificationTagged(
                 conversationId,
                 NotificationType.INCOMING_MESSAGE.value
             )
     }
    /**
     * Tagged with the user id and CHANGE_USER_STATUS, so clearing or reposting it affects only
     * that user's notice.
     */
    fun showUserAvailableNotification(
        bitmap: Bitmap?,
        user: User,
        actionIntent: PendingIntent
    ) {
        val senderDisplayName: String = user.displayName
        val factory = notificationFactory as NotificationFactory
        val builder = NotificationCompat.Builder(factory.context, factory.notificationChannelManager.getDefaultChannelId())
        builder.setSmallIcon(R.drawable.ic_logo_brand_vector)
        builder.setColor(factory.appResources.getColor(R.color.ic_launcher_background))
        builder.setLargeIcon(bitmap)
        builder.setContentTitle(senderDisplayName)
        // The resource string is used as a format pattern, with the display name as its one
        // argument.
        builder.setContentText(String.format(factory.context.getString(R.string.res_IsNowAvailable), senderDisplayName))
        builder.setCategory("social")
        builder.setDefaults(2)
        // Auto-cancel removes the notification when it is tapped, and only-alert-once keeps a
        // repost of it silent.
        builder.setAutoCancel(true)
        builder.setOnlyAlertOnce(true)
        builder.setContentIntent(actionIntent)
        val notification = builder.build()
        (notificationManager as NotificationManagerImpl).showNotificationTagged(
            user.userId,
            NotificationType.CHANGE_USER_STATUS.value,
            notification
        )
    }
    /**
     * The shared setup runs before the type check, so an unsupported type still builds a builder
     * but only logs a warning and posts nothing.
     */
    fun showSystemNotification(
        notificationType: NotificationType,
        actionIntent: PendingIntent
    ) {
        val factory = notificationFactory as NotificationFactory
        val builder = NotificationCompat.Builder(factory.context, factory.notificationChannelManager.getDefaultChannelId())
        builder.setSmallIcon(R.drawable.ic_logo_brand_vector)
        builder.setColor(factory.appResources.getColor(R.color.ic_launcher_background))
        builder.setContentTitle(factory.context.resources.getString(R.string.res_AlertViewTitle))
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setShowWhen(false)
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        val notification: Notification?
        // only the system notification type (ordinal 11) is built here
        if (notificationType.ordinal != 11) {
            AppLogger.warn(
                "CircuitNotificationFactoryImpl",
                "Notification is no system notification. Type is unknown."
            )
            notification = null
        } else {
            builder.setContentTitle(factory.context.getString(R.string.res_AlertViewTitle))
            builder.setContentText(factory.context.getString(R.string.res_NewNotificationsUpdate))
            // BigTextStyle lets the expanded notification show the full update text that the
            // one-line content text may cut off.
            val style = NotificationCompat.BigTextStyle()
            style.bigText(factory.context.getString(R.string.res_NewNotificationsUpdate))
            builder.setStyle(style)
            builder.setOnlyAlertOnce(true)
            builder.setAutoCancel(true)
            builder.setCategory("reminder")
            builder.setContentIntent(actionIntent)
            notification = builder.build()
        }
        // Posted under the fixed system tag, which notifySystemServerDown also clears, with the
        // type's value as the second key.
        if (notification != null) {
            (notificationManager as NotificationManagerImpl).showNotificationTagged(
                "circuit_system_notification",
                notificationType.value,
                notification
            )
        }
    }

}
