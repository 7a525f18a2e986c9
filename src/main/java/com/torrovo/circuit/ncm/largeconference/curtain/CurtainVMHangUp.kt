/*
 * Ends the given call through CallControlSvc, and logs any failure instead of throwing it.
 */
package com.torrovo.circuit.ncm.largeconference.curtain

import unnamed.AppLogger
import unnamed.awaitCallCompletion

suspend fun CurtainVM.hangUpCall(callId: String) {
    try {
        callControlSvc.endCall(callId).awaitCallCompletion()
    } catch (ex: Exception) {
        AppLogger.warning("CurtainVM", "Unable to end call: ${ex.message}")
    }
}
