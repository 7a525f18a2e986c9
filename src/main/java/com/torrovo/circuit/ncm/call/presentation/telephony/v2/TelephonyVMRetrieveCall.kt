/*
 * Retrieves a call through phoneCallService, suspending in scope until awaitCallCompletion
 * returns; any exception propagates to the caller.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import kotlinx.coroutines.withContext
import unnamed.awaitCallCompletion

/**
 * Retrieves a call.
 */
internal suspend fun TelephonyVM.retrieveCall(callId: String) {
    withContext(scope) {
        phoneCallService
            .retrieveCall(callId)
            .awaitCallCompletion()
    }
}
