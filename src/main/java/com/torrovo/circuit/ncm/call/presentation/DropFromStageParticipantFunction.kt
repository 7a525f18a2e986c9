/*
 * Function object that takes the participant off the stage through the presenter's call-control
 * service, identifying them only by userId, and subscribes to the result.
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

class DropFromStageParticipantFunction(
    private val presenter: CallPresenter,
    private val participant: RtcParticipant
) : Function1<Call?, Subscription?> {

    /**
     * A null call returns null and sends nothing; the call's id is not passed on. The returned
     * Subscription lets the caller unsubscribe.
     */
    override fun invoke(call: Call?): Subscription? {
        return call?.let {
            presenter.callControlSvc.removeFromStage(participant.userId).toSingle().subscribe(
                SuccessHandler,
                ErrorHandler
            )
        }
    }

    /**
     * The success value is ignored; failures are only logged as warnings and are not rethrown.
     */
    private object SuccessHandler : Action1<String> {
        override fun call(value: String) {}
    }

    private object ErrorHandler : Action1<Throwable> {
        override fun call(t: Throwable) {
            AppLogger.warning(TAG, "dropFromStageParticipant error:  $t")
        }
    }
}
