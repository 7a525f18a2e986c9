package unnamed

import com.torrovo.circuit.common.states.JabraDeviceState

class JabraDeviceStateItem(state: JabraDeviceState) : UiResult.DataModel<JabraDeviceState>(state) {
    val state: JabraDeviceState = data
}
