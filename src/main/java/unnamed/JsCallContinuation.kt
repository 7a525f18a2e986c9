/*
 * Bridges a BooleanCall listener to a coroutine. Success resumes with Unit, a cancellation
 * exception cancels the coroutine with that exception's cause, and any other error resumes it with
 * the error as a failure.
 */
package unnamed

import com.torrovo.circuit.call.JsCallCanceledException
import com.torrovo.circuit.call.JsCallException
import kotlinx.coroutines.CancellableContinuation

class JsCallContinuation(private val continuation: CancellableContinuation<Unit>) : BooleanCall.JsCallListener {
    override fun onSuccess(call: BooleanCall) {
        continuation.resumeWith(Result.success(Unit))
    }

    override fun onError(call: BooleanCall, error: JsCallException) {
        if (error is JsCallCanceledException) {
            continuation.cancel(error.cause)
        } else {
            continuation.resumeWith(Result.failure(error))
        }
    }
}
