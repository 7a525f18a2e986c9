package unnamed

import com.torrovo.circuit.call.JsCallState
import rx.Subscription

/**
 * Ties a JS call to the Rx subscriber waiting for its result: unsubscribing cancels the call
 * unless it has already finished or been cancelled.
 */
class CallSubscription(private val call: CancelableJsCall) : Subscription {

    override fun unsubscribe() {
        if (!isUnsubscribed) call.cancel()
    }

    override fun isUnsubscribed(): Boolean = call.state.isFinished || call.state == JsCallState.CANCELED
}
