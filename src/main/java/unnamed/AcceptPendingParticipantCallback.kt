package unnamed

import com.torrovo.circuit.call.JsCallException

/**
 * Ends an accept of a request to join a space, whatever its outcome, so that the next one can be sent; a failure is logged.
 */
class AcceptPendingParticipantCallback(private val request: SpaceStateHolder) : BooleanCall.JsCallListener2() {
    override fun onSuccess(call: BooleanCall) {
        request.initialized.set(false)
    }

    override fun onError(call: BooleanCall, error: JsCallException) {
        AppLogger.errorWithThrowable("AcceptPendingParticipant", error)
        request.initialized.set(false)
    }
}
