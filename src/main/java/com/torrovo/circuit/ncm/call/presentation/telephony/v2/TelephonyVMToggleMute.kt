package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.awaitCallCompletion
import unnamed.getRootCauseMessageUnquoted

/**
 * Toggles mute status of a call.
 *
 * @param callId Id of the call to toggle mute.
 */
internal suspend fun TelephonyVM.toggleMute(callId: String) {
    // Failures are logged and shown as the root cause message, and are not rethrown.
    try {
        withContext(scope) {
            phoneCallService
                .toggleMute(callId)
                .awaitCallCompletion()
        }
    } catch (e: Exception) {
        AppLogger.errorWithThrowable("TelephonyVM", e)
        errorMessage.value = e.getRootCauseMessageUnquoted()
    }
}
