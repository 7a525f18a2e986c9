/*
 * Wraps a cellular call state as a UI data result and also exposes it as state.
 */
package unnamed

import com.torrovo.circuit.common.states.CellularCallState

class CellularCallStateData(data: CellularCallState) : UiResult.Data<CellularCallState>(data) {
    val state: CellularCallState = data
}
