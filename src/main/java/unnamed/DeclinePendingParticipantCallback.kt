package unnamed

import com.torrovo.circuit.call.JsCallException

/**
 * Ends a decline of a request to join a space, whatever its outcome, so that the next one can be sent; a failure is logged.
 */
class DeclinePendingParticipantCallback(private val request: SpaceState) : BooleanCall.JsCallListener2() {
    override fun onSuccess(call: BooleanCall) {
        request.loading.set(false)
    }

    override fun onError(call: BooleanCall, error: JsCallException) {
        AppLogger.errorWithThrowable("DeclinePendingParticipant", error)
        request.loading.set(false)
    }
}
