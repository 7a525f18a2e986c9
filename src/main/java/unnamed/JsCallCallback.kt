/*
 * Clears the owning SpaceState's loading flag when a BooleanCall finishes, whether it succeeds or
 * fails.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException

class JsCallCallback(val owner: SpaceState) : BooleanCall.JsCallListener2() {
    override fun onSuccess(jsCall: BooleanCall) {
        owner.loading.set(false)
    }

    override fun onError(jsCall: BooleanCall, error: JsCallException) {
        owner.loading.set(false)
        super.onError(jsCall, error)
    }
}
