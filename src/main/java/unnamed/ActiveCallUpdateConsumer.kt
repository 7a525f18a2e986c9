/*
 * Enqueues the call service's current call, if there is one, onto its conversation queue each time
 * the observed value changes; the value itself is not read.
 */
package unnamed

import com.torrovo.circuit.ncm.call.ActiveCallService
import androidx.lifecycle.Observer

class ActiveCallUpdateConsumer(
    val callService: ActiveCallService
) : Observer<Any?> {
    override fun onChanged(statusMap: Any?) {
        val currentCall = this.callService.currentCallData
        if (currentCall != null) {
            this.callService.conversationQueue.enqueue(currentCall)
        }
    }
}
