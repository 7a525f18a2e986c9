/*
 * Passes a boolean JS call's outcome to an Rx completable: success completes the emitter, and an
 * error forwards the exception.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException

class AttachmentSubscription(val completion: rx.CompletableEmitter) : BooleanCall.JsCallListener2() {
    override fun onError(call: BooleanCall, error: JsCallException) {
        completion.onError(error)
    }

    override fun onSuccess(call: BooleanCall) {
        completion.onCompleted()
    }
}
