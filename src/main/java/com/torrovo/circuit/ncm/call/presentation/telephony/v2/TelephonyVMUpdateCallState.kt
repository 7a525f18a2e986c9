/*
 * Runs a call-state request in requestContext; on an exception it logs, posts the root cause as
 * errorMessage and rebuilds controls from call, and postCallError(callId) runs afterwards either
 * way.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.call.Call
import unnamed.AppLogger
import unnamed.ConversationUtils

/**
 * Passes callId straight to request, without a context switch or error handling.
 */
private suspend fun TelephonyVM.updateCallState(
    request: suspend (String) -> Unit,
    callId: String
) {
    request(callId)
}

suspend fun TelephonyVM.updateCallState(request: suspend CoroutineScope.() -> Unit, callId: String, call: Call) {
    try {
        withContext(requestContext) {
            request()
        }
    } catch (e: Exception) {
        AppLogger.errorWithThrowable("TelephonyVM", e)
        errorMessage.postValue(ConversationUtils.getRootCauseMessageUnquoted(e))
        updateCallControlsState(call)
    } finally {
        postCallError(callId)
    }
}
