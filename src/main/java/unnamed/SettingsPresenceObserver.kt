/*
 * Mirrors a presence opt-out state into the settings screen's two switches. The opt-out switch is
 * shown checked when presence is not opted out. The sharing switch shows whether location is
 * shared. A null state changes nothing.
 */
package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.settings.SettingsFragment

class SettingsPresenceObserver constructor(private val f: SettingsFragment) : Observer<OptOutOptionState?> {
    override fun onChanged(presenceOptOutState: OptOutOptionState?) {
        if (presenceOptOutState != null) {
            f.binding.presenceOptOutSwitcher.isChecked = !presenceOptOutState.isPresenceOptOut
            val presenceSettingSwitcher = f.binding.presenceSettingSwitcher
            presenceSettingSwitcher.isChecked = presenceOptOutState.isLocationShared
            // While opted out, the location sharing switch stays visible but cannot be changed.
            presenceSettingSwitcher.isEnabled = !presenceOptOutState.isPresenceOptOut
        }
    }
}
