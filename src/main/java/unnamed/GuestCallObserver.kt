/*
 * Handles untyped call updates for the guest call screen: a null value is ignored, and a Call goes
 * first to the video manager, then to the UI refresh.
 */
package unnamed

import com.torrovo.circuit.ncm.call.presentation.GuestCallFragment
import net.mirivio.protobuf.call.Call

class GuestCallObserver(private val fragment: GuestCallFragment) : Consumer<Any?> {
    override fun accept(call: Any?) {
        // A non-null value that is not a Call fails this cast with ClassCastException.
        with(call as Call?) {
            this ?: return@with
            fragment.callVideoManager.setCall(this)
            fragment.updateUiForCall(this)
        }
    }
}
