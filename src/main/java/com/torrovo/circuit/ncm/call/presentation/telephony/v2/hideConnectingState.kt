package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import com.torrovo.circuit.common.util.call.CallStateEnum
import net.mirivio.protobuf.call.Call
import unnamed.CallRequest

/**
 * Hides the connecting state for a call.
 *
 * This function updates the call controls state, posts a hide request for the connecting state if the call
 * is active, and sets the connectingShown flag to false.
 *
 * @param call The call to hide the connecting state for.
 */
internal suspend fun TelephonyVM.hideConnectingState(call: Call) {
    // Update the call controls state
    updateCallControlsState(call)

    // Post a hide request for the connecting state if the call is active
    if (CallStateEnum.fromCall(call) == CallStateEnum.Active) {
        // The hide request goes out only for an Active call, but connectingShown is cleared below
        // whatever the call state.
        connectingState.postValue(CallRequest(false, call.callId))
    }
    // Set the connectingShown flag to false
    connectingShown = false
}
