/*
 * Shows each non-null observed message as a short toast in the ringtone settings fragment's
 * context; null values are skipped.
 */
package unnamed

import android.widget.Toast
import com.torrovo.circuit.ncm.settings.ringtone.view.RingtoneSettingsFragment
import androidx.lifecycle.Observer

class ToastMessageConsumer(val fragment: RingtoneSettingsFragment) : Observer<String?> {
    override fun onChanged(message: String?) {
        if (message != null) {
            Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
