/*
 * Contract for answering whether a cellular call is active and for accepting a new
 * CellularCallState.
 */
package unnamed

import com.torrovo.circuit.common.states.CellularCallState

interface CellularCallListener {
    fun isCellularCallActive(): Boolean
    fun setCallState(cellularCallState: CellularCallState)
}
