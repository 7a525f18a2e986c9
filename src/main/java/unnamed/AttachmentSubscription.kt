package unnamed

import com.torrovo.circuit.call.JsCallException

/**
 * Forwards only the outcome to completion. The call object itself is dropped.
 */
class AttachmentSubscription(val completion: CallCompletion) : BooleanCall.JsCallListener2() {
    override fun onError(call: BooleanCall, error: JsCallException) {
        completion.onError(error)
    }

    override fun onCompleted(call: BooleanCall) {
        completion.onCompleted()
    }
}
