/*
 * Handles the active call widget switch. Turning it on saves the setting only if overlay
 * permission is already held. Without the permission it saves false, sends an inactive dialog
 * event, sets pendingState and asks the activity for overlay permission.
 */
package unnamed

import android.widget.CompoundButton
import com.torrovo.circuit.settings.SettingsFragment

class ActiveCallToggleListener(private val fragment: SettingsFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppLogger.info("SettingsFragment", "Active call widget toggle: " + isChecked)

        val viewModel = fragment.settingsViewModel
        val context = fragment.requireContext()

        if (isChecked) {
            if (CoroutineUtils.hasOverlayPermission(context)) {
                viewModel.localStore.setCallBubbleEnabled( true)
            } else {
                viewModel.dialogEvents.setValue(
                    BooleanState.ActiveState(false)
                )

                // False is saved until permission exists, so the widget stays off even though the
                // switch is checked.
                viewModel.localStore.setCallBubbleEnabled( false)
                viewModel.pendingState =  true
                CoroutineUtils.requestOverlayPermission(fragment.requireActivity())
            }
        } else {
            viewModel.localStore.setCallBubbleEnabled( false)
        }
    }
}
