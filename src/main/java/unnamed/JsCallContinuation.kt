package unnamed

import com.torrovo.circuit.call.JsCallCanceledException
import com.torrovo.circuit.call.JsCallException

class JsCallContinuation(private val continuation: ContinuationSupport<Unit>) : JsCall.JsCallListener {
    override fun onSuccess(call: JsCall) {
        continuation.resumeWith(Result.success(Unit))
    }

    override fun onError(call: JsCall, error: JsCallException) {
        // A cancelled call cancels the continuation with the exception's cause, not the exception
        // itself. Every other error resumes with a failure.
        if (error is JsCallCanceledException) {
            continuation.cancelWithCause(error.cause)
        } else {
            continuation.resumeWith(Result.failure(error))
        }
    }
}
