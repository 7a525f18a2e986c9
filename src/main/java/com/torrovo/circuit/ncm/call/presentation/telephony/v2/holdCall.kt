package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import kotlinx.coroutines.withContext
import unnamed.awaitCallCompletion

/**
 * Holds a call.
 *
 * This function holds a call with the provided call ID.
 *
 * @param callId The ID of the call to hold.
 */
internal suspend fun TelephonyVM.holdCall(callId: String) {
    withContext(scope) {
        val response = phoneCallService.holdCall(callId)
        // Suspends until the hold request completes, so the caller resumes only afterwards.
        response.awaitCallCompletion()
    }
}
