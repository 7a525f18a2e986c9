package unnamed

import com.torrovo.circuit.settings.SettingsFragment
import android.view.View
import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import android.os.Bundle
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.widget.CompoundButton
import net.mirivio.protobuf.user.Settings
import android.Manifest.permission.READ_CALENDAR

class SettingsStateObserver(val fragment: SettingsFragment) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // Null updates are ignored.
        if (t != null) {
            // Any non-null value must be a BooleanState, or the cast throws ClassCastException.
            val state = t as BooleanState

            // Each state subtype drives one fixed switch, and its value becomes that switch's
            // checked state.
            when (state) {
                is BooleanState.ActiveState -> {
                    fragment.binding.callBubbleSwitcher.isChecked = state.value
                }
                is BooleanState.EnabledState -> {
                    fragment.binding.toggleVideoWifiOnly.isChecked = state.value
                }
                is BooleanState.DisabledState -> {
                    fragment.binding.toggleJabraIntegration.isChecked = state.value
                }
                is BooleanState.InactiveState -> {
                    fragment.binding.fcmServiceToggle.isChecked = state.value
                }
                is BooleanState.MutedState -> {
                    fragment.binding.exchangeOnlineSwitcher.isChecked = state.value
                }
                is BooleanState.UnmutedState -> {
                    fragment.binding.localCalendarSwitcher.isChecked = state.value
                }
            }
        }
    }
}

/**
 * Applies one of the settings view model's flags to the settings screen; [kind] says which:
 * 0 the Exchange sign-in finished, 1 the calendar toggle was restored, 2 the password was changed,
 * 3 changing the password is supported, 4 the call bubble is available, 5 voicemail is supported,
 * 6 telephony is available, 7 the calendar can be used, 8 the Jabra service must be installed.
 */
class SettingsObserver(private val kind: Int, private val fragment: SettingsFragment) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        if (value == null) return
        val binding = fragment.binding
        when (kind) {
            0 -> binding.exchangeOnlineSwitcher.isEnabled = true
            1 -> binding.localCalendarSwitcher.isEnabled = true
            2 -> if (value) ConversationUtils.showToast(fragment.requireContext(), fragment.getString(R.string.res_ChangePassword))
            3 -> with(binding.changePasswordButton) {
                visibility = if (value) View.VISIBLE else View.GONE
                setOnClickListener { fragment.listener?.onChangePasswordClicked() }
            }
            4 -> binding.callBubbleSwitcher.visibility = if (value) View.VISIBLE else View.GONE
            5 -> with(binding.voicemailSettingsButton) {
                visibility = if (value) View.VISIBLE else View.GONE
                setOnClickListener { fragment.listener?.onVoicemailClicked() }
            }
            6 -> binding.telephonySettingsButton.visibility = if (value) View.VISIBLE else View.GONE
            7 -> binding.localCalendarSwitcher.isEnabled = value
            8 -> if (value) fragment.showDialog(
                ConfirmDialogFragment2.newInstance(R.string.res_Jabra_Service_Alert_Message, R.string.res_OK, R.string.res_Cancel),
                SettingsFragment.JABRA_DIALOG_TAG
            )
        }
    }
}

/**
 * Shows an FAQ link that the settings view model fetched: [kind] 0 the push notifications one (in
 * a dialog, when the user turned push off), 1 the push service details one (under the toggle).
 */
class SettingsEventObserver(private val kind: Int, private val fragment: SettingsFragment) : Observer<String?> {

    override fun onChanged(url: String?) {
        when (kind) {
            0 -> FcmForegroundServiceDialog().apply {
                arguments = Bundle().apply { putString("FAQ_URL", url) }
            }.show(fragment.childFragmentManager, "FCM_FOREGROUND_SERVICE_DIALOG")
            else -> fragment.showFaqLink(url)
        }
    }
}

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

/**
 * The local calendar switch: turning it on asks for the calendar permission; turning it off while
 * the permission is held explains that it is taken back in the system settings, and offers to go
 * there.
 */
class CalendarPermissionToggleListener(private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!button.isPressed) return
        val granted = CollectionUtils.hasCalendarPermission(fragment.requireContext())
        if (isChecked && !granted) {
            fragment.requestPermissions(arrayOf(READ_CALENDAR), SettingsFragment.LOCAL_CALENDAR_PERMISSION_REQUEST_CODE)
        } else if (!isChecked && granted) {
            fragment.showDialog(
                ConfirmDialogFragment2.newInstance(
                    R.string.res_LocalCalendarAccess_SystemSettingsAlert,
                    R.string.res_LocalCalendarAccess_GoToSettings,
                    R.string.res_Cancel
                ),
                SettingsFragment.CALENDAR_DIALOG_TAG
            )
        }
    }
}
