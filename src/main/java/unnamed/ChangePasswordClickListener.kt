/*
 * Logs the change-password click, then forwards it to the fragment's listener; if the fragment has
 * no listener at that moment, the click is only logged.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.settings.SettingsFragment

class ChangePasswordClickListener(
    private val settingsFragment: SettingsFragment,
    isTestEnv: Boolean
) : View.OnClickListener {

    override fun onClick(view: View) {
        AppLogger.userAction(TAG, "Change password")
        // The listener is read at click time, so one attached after this object was built is still
        // used.
        val listener: SettingsFragment.SettingsListener? = settingsFragment.listener
        if (listener != null) {
            listener.onChangePasswordClicked()
        }
    }

    companion object {
        private const val TAG = "SettingsFragment"
    }
}
