/*
 * Reports battery state through the toggleable interface. Enabled means the app is exempt from
 * battery optimizations, and visible means the device is in power save mode.
 */
package unnamed

import android.content.Context
import android.os.PowerManager

class PowerStateProvider(context: Context) : Toggleable {
    /**
     * A missing service fails with NullPointerException and a service of another type fails with
     * ClassCastException, both at construction.
     */
    private val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE)?.let {
        it as? PowerManager
            ?: throw ClassCastException("Expected value type ${PowerManager::class.java}. Actual is $it")
    }!!
    private val packageName:String = context.packageName

    override fun isEnabled(): Boolean {
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }

    override fun isVisible(): Boolean {
        return powerManager.isPowerSaveMode
    }
}
