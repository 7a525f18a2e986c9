/*
 * Receives a conversation's snoozed flag as a callback result and turns it into an
 * incoming-message notification, built by the presenter's factory and shown by its manager, both
 * reached through notificationHelper.
 */
package unnamed

import android.app.PendingIntent

import com.torrovo.circuit.common.notification.NotificationType

import kotlin.jvm.internal.Ref

import net.mirivio.protobuf.conversation.Conversation

/**
 * Shows the incoming message notification of a conversation, built according to whether the conversation is snoozed
 */
internal class SnoozedNotificationAction<T>(
        private val notificationHelper: TeaserNotificationHandler,
        private val title: String,
        private val contentTextRef: Ref.ObjectRef<String>,
        private val convId: String,
        private val convType: Conversation.ConversationType,
        private val pendingIntent: PendingIntent
) : Callback<Any?> {

    override fun call(result: Any?) {
        // The result must be a Boolean; any other value, null included, makes this cast throw.
        val isSnoozed = result as Boolean
        (notificationHelper.notificationPresenter as NotificationPresenter)
                .apply {
                    // contentTextRef.element is read only now, when the callback fires, so the
                    // text shown is whatever was last assigned to the shared ref. The notification
                    // is then shown tagged with convId.
                    val notification = (this.notificationFactory as NotificationFactory).buildNotification(
                            title,
                            contentTextRef.element,
                            0,
                            convId,
                            convType,
                            pendingIntent,
                            isSnoozed
                    )

                    (notificationManager as NotificationManagerImpl).showNotificationTagged(
                            convId,
                            NotificationType.INCOMING_MESSAGE.value,
                            notification)
                }
    }
}
