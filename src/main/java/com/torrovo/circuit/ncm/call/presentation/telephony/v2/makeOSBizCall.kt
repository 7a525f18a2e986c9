package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.CoroutineDispatchers
import unnamed.DialogRequest
import unnamed.awaitResultCall
import unnamed.rootCauseMessage
import unnamed.startCall

/**
 * Makes an OS BizTel call.
 *
 * This function makes an OS BizTel call to the provided number and name, and handles the call answer response.
 *
 * @param dialToNumber The number to call.
 * @param dialToName The name of the number to call.
 */
internal suspend fun TelephonyVM.makeOSBizCall(dialToNumber: String, dialToName: String) {
    // Make the OS call
    val phoneCall = try {
        withContext(CoroutineDispatchers.background) {
            phoneCallService.startCall(dialToNumber, dialToName).awaitResultCall()
        }
    } catch (e: Exception) {
        AppLogger.error("TelephonyVM", e.rootCauseMessage)
        // Any failure is logged and turned into null, so the fallback below runs instead of the
        // exception propagating.
        null
    }

    // Handle the call answer response, falling back to the last local call
    if (phoneCall != null) {
        handleOSBizAnswerCallResponse(phoneCall.callId)
    } else {
        // With no started call, the last local call's ID is used; it is null when there are no
        // local calls.
        handleOSBizAnswerCallResponse(getLocalPhoneCalls()?.lastOrNull()?.callId)
    }

    // Reset the action pending state
    actionPending = false
    // Reset the dialog state
    dialogState.postValue(DialogRequest(false))
}
