package com.torrovo.circuit.ncm.call.presentation.telephony.v2

private suspend fun TelephonyVM.updateCallState(
    request: suspend (String) -> Unit,
    callId: String
) {
    // callId is passed through unchanged; the effect depends on request.
    request(callId)
}
