package com.torrovo.circuit.mystatus

import com.torrovo.circuit.call.JsCallException

import unnamed.MyStatusVM
import unnamed.awaitResultCall

/**
 * Online is posted before the request. Away follows success, Busy follows JsCallException, and
 * other exceptions propagate.
 */
suspend fun MyStatusVM.updateUserStatusMessage(statusMessage: String) {
    states.postValue(MyStatusVM.StatusState.Online)
    try {
        val statusCall = userProfileSvc.setStatusMessage(statusMessage, true)
        awaitResultCall(statusCall)
        states.postValue(MyStatusVM.StatusState.Away)
    } catch (e: JsCallException) {
        states.postValue(MyStatusVM.StatusState.Busy)
    }
}
