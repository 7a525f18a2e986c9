package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import unnamed.awaitCallCompletion

/**
 * Retrieves a call.
 */
internal suspend fun TelephonyVM.retrieveCall(callId: Ref.ObjectRef<String>) {
    // The call id is read from the ref only when this block runs.
    withContext(scope) {
        phoneCallService
            .retrieveCall(callId.element)
            .awaitCallCompletion()
    }
}
