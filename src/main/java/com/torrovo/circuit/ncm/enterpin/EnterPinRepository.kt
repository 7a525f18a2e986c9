/*
 * Sends a meeting point invite for a user and PIN and reports progress through LiveData. An
 * InviteResult marks the start; then the invite and the active-call lookup are awaited in order.
 * Success or a JsCallException's message is posted at the end.
 */
package com.torrovo.circuit.ncm.enterpin

import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import unnamed.AvatarFactory
import unnamed.MeetingPointService
import unnamed.awaitResultCall
import rx.subscriptions.CompositeSubscription
import androidx.lifecycle.MutableLiveData

class EnterPinRepository(
    val callControlSvc: CallControlSvc,
    private val meetingPointSvc: MeetingPointService,
    private val avatarFactory: AvatarFactory
) {
  val guard = CompositeSubscription()

  suspend fun inviteUser(userId: String, pin: String, inviteResult: MutableLiveData<InviteResult?>) {
    // postValue is used throughout, so callers may run this off the main thread.
    inviteResult.postValue(InviteResult(isStarted = true, isSuccess = false))

    fun onError(jsException: JsCallException) {
      // The cause's message is used only when the cause is a JSException; otherwise the error text
      // is empty.
      val errorText = (jsException.cause as? JSException)?.message ?: ""
      inviteResult.postValue(InviteResult(
          isStarted = false,
          isSuccess = false,
          errorString = errorText))
    }

    try {
      val inviteCall = meetingPointSvc.sendInvite(userId, pin)
      awaitResultCall(inviteCall)

      // Reached only after the invite call completes without throwing.
      val activeCall = callControlSvc.getActiveCall()
      awaitResultCall(activeCall)

      inviteResult.postValue(InviteResult(isStarted = false, isSuccess = true))
    } catch (jsException: JsCallException) {
      onError(jsException)
    }
  }
}
