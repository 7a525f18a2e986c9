/*
 * After a one-second pause, shows only the dial pad control if the selected call allows DTMF;
 * otherwise the controls are left unchanged.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import kotlinx.coroutines.delay
import unnamed.AppLogger
import unnamed.TelephonyCallControlState

internal suspend fun TelephonyVM.showDialPadControl() {
    delay(1 * 1000L)
    val telephonyCall = telephonyCallManager.getSelectedCall()
    // A null selected call counts as not allowed.
    if (telephonyCall?.isDtmfAllowed == true) {
        AppLogger.info(
            "TelephonyVM", "showDialPadControl(): DTMF is allowed"
        )
        //shows the dial pad call control
        callControls.value = listOf(
            TelephonyCallControlState(
                CallControlItem.DIAL_PAD, true
            )
        )
    }
}
