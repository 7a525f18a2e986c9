package unnamed

import com.torrovo.circuit.settings.SettingsFragment
import com.torrovo.circuit.R
import android.widget.CompoundButton
import android.Manifest.permission.READ_CALENDAR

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
                SettingsConfirmDialogFragment.newInstance(
                    R.string.res_LocalCalendarAccess_SystemSettingsAlert,
                    R.string.res_LocalCalendarAccess_GoToSettings,
                    R.string.res_Cancel
                ),
                SettingsFragment.CALENDAR_DIALOG_TAG
            )
        }
    }
}
