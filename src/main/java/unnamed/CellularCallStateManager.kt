/*
 * Keeps the last cellular call state, starting from the status source or IDLE if it reports none,
 * and posts an event only on a real change.
 */
package unnamed

import com.torrovo.circuit.common.states.CellularCallState

class CellularCallStateManager(
        telephonyManagerWrapper: CellularCallStatus,
        private val eventBus: EventBus
) : CellularCallListener {

    private var callState: CellularCallState = telephonyManagerWrapper.state ?: CellularCallState.IDLE

    override fun setCallState(cellularCallState: CellularCallState) {
        // Reports of the same state return early, with no log line and no event.
        if(cellularCallState == callState) {
            return
        }

        AppLogger.info("DefaultCellularCallManager",
                "Cellular Phone state was changed from ${callState.name} to ${cellularCallState.name}")
        callState = cellularCallState
        eventBus.post(CellularCallStateData(cellularCallState))
    }

    override fun isCellularCallActive() = callState == CellularCallState.ANSWERED

}
