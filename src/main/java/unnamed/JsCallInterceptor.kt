/*
 * Receives the outcome of a CancelableJsCall: success with nullable data, cancellation, or a
 * JsCallException.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException

public interface JsCallInterceptor {

    abstract fun onSuccess(call: CancelableJsCall, data: Any?)

    abstract fun onCancel(call: CancelableJsCall)

    abstract fun onError(call: CancelableJsCall, error: JsCallException)
}
