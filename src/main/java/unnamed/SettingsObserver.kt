package unnamed

import com.torrovo.circuit.settings.SettingsFragment
import android.view.View
import androidx.lifecycle.Observer
import com.torrovo.circuit.R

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
                SettingsConfirmDialogFragment.newInstance(R.string.res_Jabra_Service_Alert_Message, R.string.res_OK, R.string.res_Cancel),
                SettingsFragment.JABRA_DIALOG_TAG
            )
        }
    }
}
