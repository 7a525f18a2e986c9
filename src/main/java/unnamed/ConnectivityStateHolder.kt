/*
 * Wraps a ConnectivityState as UiResult.Data and exposes it as connectivityState.
 */
package unnamed

import com.torrovo.circuit.connectivitystate.ConnectivityState

class ConnectivityStateHolder(state: ConnectivityState) : UiResult.Data<ConnectivityState>(state) {
    val connectivityState = data
}
