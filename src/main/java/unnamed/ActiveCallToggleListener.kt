package unnamed

import android.widget.CompoundButton
import com.torrovo.circuit.settings.SettingsFragment

class ActiveCallToggleListener(private val fragment: SettingsFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppLogger.info("SettingsFragment", "Active call widget toggle: " + isChecked)

        val viewModel = fragment.getSettingsViewModel()
        val context = fragment.requireContext()

        // Without overlay permission the switch is reported back as off and stored as off.
        // pendingState marks that a permission request is outstanding.
        if (isChecked) {
            if (context.overlayPermissionGranted()) {
                viewModel.localStore.setEnabled( true)
            } else {
                viewModel.dialogEvents.setValue(
                    BooleanState.ActiveState(false)
                )

                viewModel.localStore.setEnabled( false)
                viewModel.pendingState =  true
                context.requestOverlayPermission()
            }
        } else {
            viewModel.localStore.setEnabled( false)
        }
    }
}
