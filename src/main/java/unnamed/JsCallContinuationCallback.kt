/*
 * Bridges a JS call result listener to a coroutine continuation. Success resumes it with the
 * value, a canceled call cancels it with the exception's cause, and any other failure resumes it
 * by throwing that error.
 */
package unnamed

import com.torrovo.circuit.call.JsCallCanceledException
import com.torrovo.circuit.call.JsCallException

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class JsCallContinuationCallback<D>(private val cont: CancellableContinuation<D>) :
        ResultCall.JsCallResultListener<D> {

    override fun onFailure(call: ResultCall<D>, error: JsCallException) {
        when (error) {
            is JsCallCanceledException -> {
                cont.cancel(error.cause)
            }
            else -> {
                cont.resumeWithException(error)
            }
        }
    }

    override fun onSuccess(call: ResultCall<D>, r: D) {
        cont.resume(r)
    }
}
