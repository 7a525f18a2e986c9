package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.main.MainActivity

/**
 * Logs the notification and overlay permission state after it changed in the system settings.
 */
class PermissionsChangedObserver(private val activity: MainActivity) : Observer<Unit?> {

    override fun onChanged(value: Unit?) {
        val shared = activity.mainSharedVM
        AppLogger.info("MainActivity", "Permissions changed: notifications=${shared.notificationsEnabled}, overlay=${shared.overlayAllowed}")
    }
}
