package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import unnamed.AppLogger
import unnamed.awaitCallCompletion

private suspend fun TelephonyVM.endCall(
    callId: Ref.ObjectRef<String>,
    endCallCoroutineScope: CoroutineScope
) {
    try {
        withContext(scope) {
            // The id is read from the reference here, not when endCall was invoked.
            phoneCallService.endCall(callId.element).awaitCallCompletion()
        }
        terminateCallsIfNoOngoingCall()
    } catch (e: Exception) {
        AppLogger.error("TelephonyVM", "endCall failed: $e")

        // A cancelled end-call scope returns here, skipping the registration check after a failed
        // hang-up.
        if (!endCallCoroutineScope.isActive) {
            return
        }
        val isNotRegistered = isNotRegistered()
        if (isNotRegistered) {
            showConnectingState()
        }
    }
}
