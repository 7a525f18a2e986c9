/*
 * Resets the shared holder's initialized flag to false whenever a boolean call ends, whether it
 * succeeds or fails.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException

class CallStateCallback(private val inProgress: SpaceStateHolder) :
    BooleanCall.JsCallListener2() {
    override fun onError(call: BooleanCall, error: JsCallException) {
        inProgress.initialized.set(false)
        // The error still goes on to the parent listener; success does not.
        super.onError(call, error)
    }
    override fun onSuccess(call: BooleanCall) {
        inProgress.initialized.set(false)
    }
}
