package unnamed

import com.torrovo.circuit.settings.SettingsFragment
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.widget.CompoundButton
import net.mirivio.protobuf.user.Settings

/**
 * The settings screen's opt-out switches; [kind] 0 is sharing the location (which first needs the
 * location permission), 1 is showing the presence. Each change is saved as the user's setting.
 */
class SettingsSwitchListener(private val kind: Int, private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!button.isPressed) return
        val presenter = fragment.presenter as? ProfilePresenter ?: return
        when (kind) {
            0 -> if (isChecked && !CollectionUtils.hasPermissions(fragment.requireContext(), arrayOf(ACCESS_FINE_LOCATION))) {
                // The result is handled in onRequestPermissionsResult, which saves the setting.
                fragment.requestPermissions(arrayOf(ACCESS_FINE_LOCATION), SettingsFragment.LOCATION_PERMISSION_REQUEST_CODE)
            } else {
                presenter.settingsService.saveSetting(Settings.SettingKeys.SHARE_LOCATION, isChecked).execute()
            }
            else -> presenter.settingsService.saveSetting(Settings.SettingKeys.OPT_OUT_PRESENCE, !isChecked).execute()
        }
    }
}
