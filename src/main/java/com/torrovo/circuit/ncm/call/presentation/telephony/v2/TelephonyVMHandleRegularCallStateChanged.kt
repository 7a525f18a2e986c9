/*
 * Refreshes the changed call's view; bottom controls update only when it is the current call.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import net.mirivio.protobuf.call.Call

private suspend fun TelephonyVM.handleRegularCallStateChanged(call: Call) {
    updateCallView(call)

    if (call.callId == getCurrentCallId()) {
        updateBottomControls(call)
    }
}
