/*
 * Function object that asks the presenter's call-control service to mute the whole RTC session of
 * the call passed in, and subscribes to it as a Completable.
 */
package com.torrovo.circuit.ncm.call.presentation

import net.mirivio.protobuf.call.Call
import unnamed.AppLogger
import unnamed.CallPresenter
import rx.functions.Action0
import rx.functions.Action1
import unnamed.toCompletable
import rx.Subscription

private const val TAG = "CallPresenter"

class MuteAllParticipantsFunction(private val presenter: CallPresenter) : Function1<Call?, Subscription?> {

    /**
     * A null call returns null and nothing is sent; the Subscription is returned so the caller can
     * unsubscribe.
     */
    override fun invoke(call: Call?): Subscription? {
        return call?.let {
            presenter.callControlSvc.muteRtcSession(call.callId).toCompletable().subscribe(
                CompletionHandler,
                ErrorHandler
            )
        }
    }

    private object CompletionHandler : Action0 {
        override fun call() {}
    }

    /**
     * Unlike the other participant actions, this one logs failures as errors with the throwable
     * and does not rethrow them.
     */
    private object ErrorHandler : Action1<Throwable> {
        override fun call(t: Throwable) {
            AppLogger.errorWithThrowable(TAG, t)
        }
    }
}
