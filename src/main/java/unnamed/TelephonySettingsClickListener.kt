package unnamed

import android.view.View
import com.torrovo.circuit.settings.SettingsFragment

class TelephonySettingsClickListener(private val settingsFragment: SettingsFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        Logger.logUserAction("SettingsFragment", "Telephony settings")
        settingsFragment.listener?.onTelephonySettingsClicked()

    }

}
