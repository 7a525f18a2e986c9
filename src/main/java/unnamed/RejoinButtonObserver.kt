package unnamed

import com.torrovo.circuit.ncm.guest.callsummary.GuestCallSummaryFragment

class RejoinButtonObserver(private val fragment: GuestCallSummaryFragment) : zj<Boolean?> {
    override fun a(enabled: Boolean?) {
        // A null value leaves the button's enabled state unchanged.
        if (enabled != null) {
            val rejoinButton = fragment.binding.rejoinButton
            rejoinButton.btnRejoin.isEnabled = enabled
        }
    }
}
