package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import net.mirivio.protobuf.call.Call

/**
 * Handles the state where there are two existing calls.
 *
 * This function updates the call views for both calls and updates the bottom controls for the current call.
 *
 * @param firstCall The first call.
 * @param secondCall The second call.
 */
internal suspend fun TelephonyVM.handleTwoExistingCallsState(firstCall: Call, secondCall: Call) {
    // Update the call views for both calls
    updateAllCallViews(listOf(firstCall, secondCall))

    // Update the bottom controls for the current call
    currentCall?.let { updateBottomControls(it) }
}
