/*
 * Wraps a client state as UiResult data and re-exposes it as state.
 */
package unnamed

import com.torrovo.circuit.common.states.JabraClientState

class JabraClientStateHolder(state: JabraClientState) : UiResult.Data<JabraClientState>(state) {
    val state = data
}
