/*
 * Saves the push switch state into the settings view model's local store and, when switched off,
 * requests the push notification FAQ URL.
 */
package unnamed

import android.widget.CompoundButton
import com.torrovo.circuit.settings.SettingsFragment

class PushNotificationToggleListener(
	private val fragment: SettingsFragment
) : CompoundButton.OnCheckedChangeListener {

	override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
		val viewModel = fragment.settingsViewModel
		viewModel.localStore.settings.isFCMServiceEnabled = checked
		if (!checked) {
			viewModel.getPushNotificationFaqUrl()
		}
	}
}
