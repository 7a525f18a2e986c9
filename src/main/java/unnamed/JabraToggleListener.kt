/*
 * Reacts to the settings switch for headset device integration. Turning it off unbinds the service
 * and stores false. Turning it on binds the service and stores true when the service is installed;
 * otherwise nothing is stored, and the view model gets a disabled dialog event and authRequired
 * set to true.
 */
package unnamed

import android.widget.CompoundButton
import com.torrovo.circuit.settings.SettingsFragment

internal class JabraToggleListener(private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppLogger.userAction("SettingsFragment", "Jabra device integration toggle: $isChecked")
        val vm: SettingsViewModel = fragment.settingsViewModel
        if (!isChecked) {
            vm.jabraClientManager.unbindJabraService()
            vm.localStore.settings.isJabraIntegrationEnabled = false
        } else if (vm.jabraClientManager.isJabraServiceInstalled()) {
            vm.jabraClientManager.bindJabraService()
            AppLogger.info("SettingsViewModel", "Error starting Jabra service integration")
            vm.localStore.settings.isJabraIntegrationEnabled = true
        } else {
            vm.dialogEvents.setValue(BooleanState.DisabledState(false))
            vm.authRequired.setValue(true)
        }

    }
}
