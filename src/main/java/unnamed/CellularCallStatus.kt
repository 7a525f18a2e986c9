package unnamed

import com.torrovo.circuit.common.states.CellularCallState

interface CellularCallStatus {

    fun getState(): CellularCallState?

    fun isMuted(): Boolean

    fun isOnHold(): Boolean

}
