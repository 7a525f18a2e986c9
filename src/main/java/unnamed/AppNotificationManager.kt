package unnamed

import android.app.Notification

/**
 * Shows and clears the app's system notifications; a tag and an id together name one
 * notification, and showing one again under both replaces it.
 */
interface AppNotificationManager {
    fun clearNotification(id: Int)

    fun clearNotificationTagged(tag: String?, id: Int)

    fun showNotification(id: Int, notification: Notification)

    fun showNotificationTagged(tag: String?, id: Int, notification: Notification)
}
