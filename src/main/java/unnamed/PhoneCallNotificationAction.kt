package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.torrovo.circuit.R
import rx.functions.Action1

/**
 * Posts the phone-call notification of a selected contact (CallRouter): the contact's name and
 * number, its avatar bitmap when one loaded (null otherwise), [intent] broadcast on a tap and
 * [dismissIntent] broadcast when the notification is swiped away.
 */
class PhoneCallNotificationAction(
    private val notificationService: NotificationService,
    private val context: Context,
    private val phoneNumber: String,
    private val name: String,
    private val intent: Intent,
    private val dismissIntent: Intent
) : Action1<Any?> {

    override fun call(avatar: Any?) {
        val helper = notificationService.notificationHelper as NotificationPresenter
        val factory = helper.notificationFactory as NotificationFactory
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val builder = NotificationCompat.Builder(factory.context, factory.notificationChannelManager.getDefaultChannelId())
            .setSmallIcon(R.drawable.ic_logo_brand_vector)
            .setContentTitle(name.ifEmpty { phoneNumber })
            .setContentText(phoneNumber)
            .setSubText(context.getString(R.string.res_Dial))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getBroadcast(context, NOTIFICATION_ID, intent, flags))
            .setDeleteIntent(PendingIntent.getBroadcast(context, NOTIFICATION_ID + 1, dismissIntent, flags))
        if (avatar is Bitmap) {
            builder.setLargeIcon(avatar)
        }
        (helper.notificationManager as NotificationManagerImpl).showNotification(NOTIFICATION_ID, builder.build())
    }

    companion object {
        /** One phone-call notification at a time: a new selection replaces the last. */
        const val NOTIFICATION_ID = 0x5043
    }
}

/**
 * Logs a failure to load the avatar or post the phone-call notification.
 */
object PhoneCallNotificationErrorLogger : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        AppLogger.errorWithThrowable("PhoneCallNotification", throwable)
    }
}
