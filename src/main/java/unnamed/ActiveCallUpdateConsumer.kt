package unnamed

import com.torrovo.circuit.ncm.call.ActiveCallService

class ActiveCallUpdateConsumer(
    val callService: ActiveCallService
) : zj<Map<String?, Any?>?> {
    /**
     * The status map is ignored. Only the current call, when there is one, is added as an update.
     */
    override fun a(statusMap: Map<String?, Any?>?) {
        val currentCall = this.callService.currentCall
        if (currentCall != null) {
            this.callService.callStatusUpdates.add(currentCall)
        }
    }
}
