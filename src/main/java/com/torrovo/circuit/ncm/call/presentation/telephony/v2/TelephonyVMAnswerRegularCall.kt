/*
 * Answers a regular call on the WebRTC target inside scope, then handles the response or reports
 * the exception.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import net.mirivio.protobuf.call.AtcCallInfo
import unnamed.awaitResult
import kotlinx.coroutines.withContext

internal suspend fun TelephonyVM.answerRegularCall(
    answeredCallId: String,
    shouldKeepCurrentCall: Boolean
) {
    try {
        withContext(scope) {
            phoneCallService.answerCall(answeredCallId, AtcCallInfo.Targets.WebRTC, false).awaitResult()
        }
        handleRegularAnswerCallResponse(answeredCallId)
    } catch (exception: Exception) {
        reportError(exception)
    } finally {
        // Runs whether answering succeeded or failed, so the call state is always reset.
        resetCallState()
    }
}
