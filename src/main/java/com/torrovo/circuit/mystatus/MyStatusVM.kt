package com.torrovo.circuit.mystatus

import com.torrovo.circuit.call.JsCallException

import unnamed.StatusViewModel
import unnamed.awaitResultCall

/**
 * Busy is posted before the request. Away follows success, Online follows JsCallException, and
 * other exceptions propagate.
 */
suspend fun StatusViewModel.updateUserStatusMessage(statusMessage: String) {
    states.postValue(StatusViewModel.StatusState.Busy)
    try {
        val statusCall = userProfileSvc.setStatusMessage(statusMessage, true)
        awaitResultCall(statusCall)
        states.postValue(StatusViewModel.StatusState.Away)
    } catch (e: JsCallException) {
        states.postValue(StatusViewModel.StatusState.Online)
    }
}
