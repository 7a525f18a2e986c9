/*
 * Answers an OSBiz call by first ending the first OSBiz call as shouldKeepCurrentCall directs,
 * then answering on the WebRTC target inside scope and handling the response.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import unnamed.AppLogger
import net.mirivio.protobuf.call.AtcCallInfo
import unnamed.awaitResult
import unnamed.getRootCauseMessageUnquoted
import kotlinx.coroutines.withContext

internal suspend fun TelephonyVM.answerOSBizCall(
    shouldKeepCurrentCall: Boolean,
    answeredCallId: String
) {
    try {
        endFirstOSBizCall(shouldKeepCurrentCall)
        withContext(scope) {
            phoneCallService.answerCall(answeredCallId, AtcCallInfo.Targets.WebRTC, false).awaitResult()
        }
        handleOSBizAnswerCallResponse(answeredCallId)
    } catch (e: Exception) {
        // If answering fails while the connecting state is shown, the root cause message is
        // posted; otherwise the response is handled anyway.
        if (connectingShown) {
            AppLogger.errorWithThrowable("TelephonyVM", e)
            errorMessage.postValue(getRootCauseMessageUnquoted(e))
        } else {
            AppLogger.errorWithThrowable("TelephonyVM", e)
            handleOSBizAnswerCallResponse(answeredCallId)
        }
    }
}
