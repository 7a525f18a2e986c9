/*
 * Shows the app version in settings as the localized "Version" label, a space and the version's
 * base string.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.settings.SettingsFragment
import com.torrovo.circuit.util.version.Version

internal class VersionConsumer(private val fragment: SettingsFragment) : DataObserver<Version?> {
    override fun onChanged(version: Version?) {
        // A null version leaves the current text unchanged.
        if (version != null) {
            val versionStr: String = version.baseString
            fragment.binding.versionName.setText("${fragment.appResources.getString(R.string.res_Version)} $versionStr")
        }
    }
}
