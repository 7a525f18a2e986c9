/*
 * UiResult.Data holding a JabraDeviceState, exposed again through state.
 */
package unnamed

import com.torrovo.circuit.common.states.JabraDeviceState

class JabraDeviceStateItem(state: JabraDeviceState) : UiResult.Data<JabraDeviceState>(state) {
    val state: JabraDeviceState = data
}
