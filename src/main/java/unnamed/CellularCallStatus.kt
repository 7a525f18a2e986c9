package unnamed

import com.torrovo.circuit.common.states.CellularCallState

interface CellularCallStatus {

    val state: CellularCallState?

    val isMuted: Boolean

    val isOnHold: Boolean

}
