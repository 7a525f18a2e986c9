/*
 * Transfers an active call to targetNumber through phoneCallService and suspends until done; any
 * exception goes to reportError, and resetCallState runs afterwards whether the transfer succeeded
 * or failed.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import kotlinx.coroutines.withContext
import unnamed.awaitCallCompletion

/**
 * Transfer an ongoing call to another phone number.
 */
internal suspend fun TelephonyVM.transferCall(activeCallId: String, targetNumber: String) {
    try {
        withContext(scope) {
            phoneCallService
                .transferCall(activeCallId, targetNumber)
                .awaitCallCompletion()
        }
    } catch (e: Exception) {
        reportError(e)
    } finally {
        resetCallState()
    }
}
