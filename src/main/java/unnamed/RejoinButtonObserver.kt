/*
 * Mirrors a LiveData Boolean onto the enabled state of the guest call summary's rejoin button,
 * ignoring null updates.
 */
package unnamed

import com.torrovo.circuit.ncm.guest.callsummary.GuestCallSummaryFragment
import androidx.lifecycle.Observer

class RejoinButtonObserver(private val fragment: GuestCallSummaryFragment) : Observer<Boolean?> {
    override fun onChanged(enabled: Boolean?) {
        if (enabled != null) {
            fragment.binding.rejoinButton.btnRejoin.isEnabled = enabled
        }
    }
}
