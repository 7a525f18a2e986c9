/*
 * Ends a call through phoneCallService inside scope and, once it completes, terminates calls if
 * none is still ongoing.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.awaitCallCompletion

internal suspend fun TelephonyVM.endCall(
    callId: String,
    endCallCoroutineScope: CoroutineScope
) {
    try {
        withContext(scope) {
            phoneCallService.endCall(callId).awaitCallCompletion()
        }
        terminateCallsIfNoOngoingCall()
    } catch (e: Exception) {
        AppLogger.error("TelephonyVM", "endCall failed: $e")

        // A cancelled caller scope skips recovery; otherwise the connecting state is shown only
        // when not registered.
        if (!endCallCoroutineScope.isActive) {
            return
        }
        val isNotRegistered = isNotRegistered()
        if (isNotRegistered) {
            showConnectingState()
        }
    }
}
