/*
 * Bridges a JavaScript callback to an Rx emitter. Each call maps the JSON arguments through the
 * invoker, emits a non-null result and then completes. Any exception is sent to onError instead.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSCallback
import rx.Emitter

class JsEmitterCallback(emitter: Emitter<String>, mapper: JsInvoker) :
    JSCallback {
    var emitter: Emitter<String>? = emitter
    var mapper: JsInvoker? = mapper

    override operator fun invoke(jsonArgs: Array<String>) {
        val em = emitter
        val m = mapper
        // Once clear has nulled both fields, later invocations do nothing.
        if (em != null && m != null) {
            try {
                val result = m.invokeWithSetup(jsonArgs)
                if (result != null) em.onNext(result)
                em.onCompleted()
            } catch (e: Exception) {
                em.onError(e)
            }
        }
    }

    fun clear() {
        emitter = null
        mapper = null
    }
}
