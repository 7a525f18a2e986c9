/*
 * Logs a voicemail-settings click and forwards it to the fragment's listener; with a null
 * listener, the click is only logged.
 */
package unnamed

import android.view.View

import com.torrovo.circuit.settings.SettingsFragment

class VoicemailClickListener : View.OnClickListener {
    val fragment: SettingsFragment

    constructor(fragment: SettingsFragment, enabled: Boolean) {
        this.fragment = fragment
    }

    override fun onClick(v: View?) {
        AppLogger.userAction("SettingsFragment", "Voicemail settings")
        AppLogger.info("SettingsFragment", "openVoicemailSettings")
        fragment.listener?.onVoicemailClicked()
    }
}
