/*
 * Treats Do Not Disturb as active when the notification manager's current interruption filter lies
 * between priority-only and alarms-only.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context

class DndStatusChecker(private val context: Context) : DndChecker {
    override fun isDndActive(): Boolean {
        val service = context.getSystemService(Context.NOTIFICATION_SERVICE)
        val nm = if (service != null) {
            service as? NotificationManager
                ?: throw ClassCastException("Expected value type ${NotificationManager::class.java.name}. Actual is $service")
        } else {
            null
        }
        // A null service throws NullPointerException here; any other service type already threw
        // ClassCastException above.
        val filter = nm!!.currentInterruptionFilter
        // Covers priority (2), none (3) and alarms (4); all (1) and unknown (0) count as inactive.
        return filter >= NotificationManager.INTERRUPTION_FILTER_PRIORITY
                && filter <= NotificationManager.INTERRUPTION_FILTER_ALARMS
    }
}
