/*
 * Function object that asks the presenter's call-control service to drop the given participant
 * from the call passed in, and subscribes to the result.
 */
package com.torrovo.circuit.ncm.call.presentation

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.RtcParticipant
import unnamed.AppLogger
import unnamed.CallPresenter
import rx.functions.Action1
import unnamed.toSingle
import rx.Subscription

private const val TAG = "CallPresenter"

class DropParticipantFunction(
    private val presenter: CallPresenter,
    private val participant: RtcParticipant
) : Function1<Call?, Subscription?> {

    /**
     * A null call returns null and sends no request; otherwise the call's id and the participant
     * go to the service.
     */
    override fun invoke(call: Call?): Subscription? {
        return call?.let {
            presenter.callControlSvc.dropParticipant(call.callId, participant).toSingle().subscribe(
                SuccessHandler,
                ErrorHandler
            )
        }
    }

    /**
     * Success is ignored; an error is only logged as a warning, so the caller sees no failure.
     */
    private object SuccessHandler : Action1<String> {
        override fun call(value: String) {}
    }

    private object ErrorHandler : Action1<Throwable> {
        override fun call(t: Throwable) {
            AppLogger.warning(TAG, "dropParticipant error:  $t")
        }
    }
}
