package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Wrapped implementation of [NotificationManagerCompat] for Circuit use
 */
class NotificationManagerImpl(context: Context) : AppNotificationManager {

    private val compatManager = NotificationManagerCompat.from(context)
    /**
     * Construction fails early if the service is missing (the !! throws) or is not a
     * NotificationManager (ClassCastException).
     */
    val platformManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE)?.let { service ->
                service as? NotificationManager
                        ?: throw ClassCastException("Expected value type ${NotificationManager::class.java.name}. Actual is $service")
            }!!

    /** Clear system notification by id */
    override fun clearNotification(id: Int) {
        AppLogger.info(TAG, "clearNotification: id: $id")
        // A notification's identity is its tag plus id, so this cancels only the untagged one with
        // this id.
        compatManager.cancel(null, id)
    }

    /** Clear system notification by id with tag */
    override fun clearNotificationTagged(tag: String?, id: Int) {
        AppLogger.info(TAG, "clearNotification: tag: $tag, id: $id")
        // A null tag here behaves like clearNotification.
        compatManager.cancel(tag, id)
    }

    /** Show system notification by id */
    override fun showNotification(id: Int, notification: Notification) {
        AppLogger.info(TAG, "Show: showNotification: id: $id")
        // Posting again with the same null tag and id replaces the shown notification.
        compatManager.notify(null, id, notification)
    }

    /** Show system notification by id with tag */
    override fun showNotificationTagged(tag: String?, id: Int, notification: Notification) {
        AppLogger.info(TAG, "Show: showNotification: tag: $tag, id: $id")
        // The tag and id together identify the notification; reusing both replaces it.
        compatManager.notify(tag, id, notification)
    }

    /** Clears every notification the app shows. */
    fun clearAll() {
        compatManager.cancelAll()
    }

    companion object {
        private const val TAG = "CircuitNotificationManagerImpl"
    }
}
