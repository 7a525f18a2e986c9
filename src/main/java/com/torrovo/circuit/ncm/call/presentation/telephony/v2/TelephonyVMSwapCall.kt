/*
 * Swaps the current call through phoneCallService; a failure sets the hold-first-ongoing-second
 * state and is reported, and onSwapCallFinished always runs afterwards.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import com.torrovo.circuit.common.util.call.OSBizCallState
import kotlinx.coroutines.withContext
import unnamed.awaitCallCompletion

internal suspend fun TelephonyVM.swapCall() {
    try {
        withContext(scope) {
            // A null current call id skips the swap but still finishes.
            phoneCallService
                .swapCall(getCurrentCallId() ?: return@withContext)
                .awaitCallCompletion()
        }
    } catch (e: Exception) {
        telephonyCallManager.setCallState(OSBizCallState.OSBIZ_HOLD_FIRST_CALL_ONGOING_SECOND_CALL)
        reportError(e)
    } finally {
        onSwapCallFinished()
    }
}
