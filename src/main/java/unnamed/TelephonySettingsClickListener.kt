/*
 * Click handler that logs the user action and asks the settings fragment's listener to open
 * telephony settings; the log is still written when the listener is null.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.settings.SettingsFragment

class TelephonySettingsClickListener(private val settingsFragment: SettingsFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        AppLogger.logUserAction("SettingsFragment", "Telephony settings")
        settingsFragment.listener?.onTelephonySettingsClicked()

    }

}
