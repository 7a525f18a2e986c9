package unnamed

import com.torrovo.circuit.settings.SettingsFragment
import androidx.lifecycle.Observer
import android.os.Bundle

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
