/*
 * Waits one second, then asks the call control service for the incoming call. If that call names a
 * redirecting user, it is set on the conversation and the caller name is refreshed on the main
 * dispatcher. A failed lookup is logged and skips the update.
 */
package com.torrovo.circuit.common

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.call.Call
import unnamed.AppLogger
import unnamed.IncomingCallsPresenter

internal suspend fun IncomingCallsPresenter.scheduleRedirectingUserUpdate() {
    delay(1000)

    val call: Call? = try {
        interactor
            .callControlSvc.incomingCall.awaitResultCall()
    } catch (e: Exception) {
        AppLogger.errorWithThrowable("IncomingCallsPresenter", e)
        null
    }

    if (call?.redirectingUser != null) {
        withContext(this.dispatchers.mainDispatcher) {
            conversation?.setCall(call)
            updateCallerName()
        }
    }
}
