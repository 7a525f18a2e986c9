/*
 * Shows the given call as the only call view and selects it at index 0.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import net.mirivio.protobuf.call.Call
import unnamed.toListWithOneElement

internal suspend fun TelephonyVM.handleOneExistingCallState(call: Call) {
    updateAllCallViews(call.toListWithOneElement())
    selectCall(0)
}
