package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import kotlinx.coroutines.withContext
import unnamed.awaitResultCall
import unnamed.startCall

/**
 * Makes a regular call.
 *
 * This function makes a regular call to the provided number and name, and handles the call answer response.
 *
 * @param dialToNumber The number to call.
 * @param dialToName The name of the number to call.
 */
internal suspend fun TelephonyVM.makeRegularCall(dialToNumber: String, dialToName: String) {
    try {
        val call = withContext(scope) {
            phoneCallService.startCall(dialToNumber, dialToName).awaitResultCall()
        }
        // A null result skips answer handling without an error; resetCallState runs on success,
        // null and failure alike.
        call?.let {
            handleRegularAnswerCallResponse(it.callId)
        }
    } catch (e: Exception) {
        reportError(e)
    } finally {
        // Reset call state
        resetCallState()
    }
}
