/*
 * Creates one partial wake lock from the power service at construction and exposes it without
 * acquiring it.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.PowerManager

class WakeLockManager(context: Context) {

    val wakeLock: PowerManager.WakeLock

    init {
        val systemService = context.getSystemService(Context.POWER_SERVICE)
        val pm = if (systemService != null) {
            // A service that is not a PowerManager throws ClassCastException, naming the expected
            // type and the actual object.
            systemService as? PowerManager ?: throw ClassCastException(
                TextHelper.appendClassAndObjectName(
                    PowerManager::class.java,
                    TextHelper.newBuilderString("Expected value type "),
                    ". Actual is ",
                    systemService
                ).toString()
            )
        } else {
            null
        }
        // A null service leaves pm null, so !! throws NullPointerException. Only an exact "Huawei"
        // manufacturer match selects the alternate tag.
        wakeLock = pm!!.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            if ("Huawei" == Build.MANUFACTURER) "LocationManagerService" else "IncomingCallWakeLockManager:WakeLock"
        )
    }

    companion object
}
