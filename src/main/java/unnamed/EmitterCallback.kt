/*
 * Bridges a JavaScript call result into an Rx Emitter: a failure becomes onError, and a success
 * emits the result once, then completes.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException
import rx.Emitter

class EmitterCallback(private val emitter: Emitter<Any?>) : ResultCall.JsCallHandler<Any?>() {

    override fun onFailure(call: ResultCall<Any?>, error: JsCallException) {
        emitter.onError(error)
    }

    override fun onSuccess(call: ResultCall<Any?>, result: Any?) {
        emitter.onNext(result)
        emitter.onCompleted()
    }
}
