package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import kotlinx.coroutines.withContext
import net.mirivio.protobuf.call.AtcCallInfo
import net.mirivio.protobuf.call.Call
import unnamed.ActiveCallData
import unnamed.AppLogger
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall

/**
 * Handles business logic and state management for the telephony UI.
 */
class TelephonyVM {
    /**
     * Pushes the current call to [target].
     */
    private suspend fun pushCallBody(target: AtcCallInfo.Targets) {
        try {
            // With no current call nothing is pushed, but finally still resets the call state.
            val callId = getCurrentCallId() ?: return
            val targetUpdated = withContext(scope) {
                val callRef = phoneCallService.pushCallToTarget(
                    callId, target
                )

                awaitResultCall(callRef)
            }
            AppLogger.info("TelephonyVM", "Push call result: ${targetUpdated.callId}")
        } catch (error: Exception) {
            reportError(error)
        } finally {
            // Runs after success, failure or the early return alike.
            resetCallState()

        }
    }

    private suspend fun mergeCallBody() {
        try {
            withContext(scope) {
                val conversationRef = phoneCallService.merge(callRef = null)

                awaitCallCompletion(conversationRef)
            }
        } catch (error: Exception) {
            reportError(error)
        } finally {
            resetCallState()
        }
    }

    private suspend fun onAtcCallParticipantAddedEventBody(atcCall: Call) {
        updateCallView(atcCall)
    }

    private suspend fun onBeforeCallStateUpdateBody(atcCall: Call) {
        disableCallControls(atcCall)

        // Set first so the posted ActiveCallData carries true.
        actionPending = true
        callAlertState.postValue(
            ActiveCallData(actionPending, atcCall.callId)
        )
    }

    private suspend fun pullRemoteCallBody(remoteCallId: String) {
        var callId: String
        try {
            val call = withContext(scope) {
                val conversationCreateAnswer = phoneCallService
                    .getRemoteCall(remoteCallId, true)

                awaitResultCall(conversationCreateAnswer)
            }
            // Tracked before the deskphone check, so the call is tracked even when answer handling
            // is skipped.
            phoneCallManager.track(call.callId)
            callId = call.callId

            // Returning here still runs the finally block below.
            if (awaitingDeskphoneCall) {
                return
            }
            if (!osBizCtiEnabled) {
                handleRegularAnswerCallResponse(callId)
            } else {
                handleOSBizAnswerCallResponse(callId)
            }
        } catch (error: Exception) {
            AppLogger.error("TelephonyVM", "Pull call failed: $error")
            // Failures are reported here rather than rethrown.
            pullCallFailed.postValue(true)


        } finally {
            // Skipped while awaitingDeskphoneCall, so the early return above leaves the call state
            // in place instead of clearing it.
            if (!awaitingDeskphoneCall) {
                resetCallState()
            }
        }
    }
}
