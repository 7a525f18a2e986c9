package unnamed

import com.torrovo.circuit.ncm.call.ActiveCallService
import androidx.lifecycle.Observer

class ActiveCallUpdateConsumer(
    val callService: ActiveCallService
) : Observer<Map<String?, Any?>?> {
    /**
     * The status map is ignored. Only the current call, when there is one, is added as an update.
     */
    override fun onChanged(statusMap: Map<String?, Any?>?) {
        val currentCall = this.callService.currentCall
        if (currentCall != null) {
            this.callService.callStatusUpdates.add(currentCall)
        }
    }
}
