/*
 * Rebuilds call state after an OSBiz call ends: with no local calls it terminates them, otherwise
 * the first remaining call becomes the ongoing first call and is selected.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import com.torrovo.circuit.common.util.call.OSBizCallState
import unnamed.AppLogger
import unnamed.toListWithOneElement

internal suspend fun TelephonyVM.handleOSBizEndCall() {

    val localPhoneCalls = getLocalPhoneCalls()
        ?: run {
            errorMessage.postValue("")
            return
        }
    secondCallId = null

    if (localPhoneCalls.isEmpty()) {
        AppLogger.info("TelephonyVM", "handleOSBizEndCall: no active call, go back")
        handleOSBizTerminateCalls()
    } else {
        AppLogger.info("TelephonyVM", "handleOSBizEndCall: one OSBiz call is still ongoing")
        firstCallId = localPhoneCalls[0].callId
        telephonyCallManager.setCallState(OSBizCallState.OSBIZ_ONGOING_FIRST_CALL)
        telephonyCallManager.replaceLocalCalls(localPhoneCalls)
        updateAllCallViews(localPhoneCalls[0].toListWithOneElement())
        selectCall(0)
    }
}
