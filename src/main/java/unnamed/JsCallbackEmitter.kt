/*
 * Bridges one JavaScript callback into an Rx Emitter. A non-null value from the mapper is passed
 * to onNext and then the stream completes. Any exception the mapper throws goes to onError
 * instead.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSCallback
import rx.Emitter

/**
 * Proxy for a callbacks emitted from JavaScript and [Emitter].
 */
class JsCallbackEmitter(emitter: Emitter<String>, mapper: JsInvoker) : JSCallback {
    private var emitter: Emitter<String>? = emitter
    private var mapper: JsInvoker? = mapper

    override fun invoke(data: Array<String>) {
        // on invalid emitter nothing to do
        val em = emitter ?: return
        val mapper = mapper ?: return
        em.run {
            try {
                val error = mapper.invoke(data)
                if (error != null) onNext(error)
                onCompleted()
            }
            catch (ex: Exception) {
                onError(ex)
            }
        }
    }

    /**
     * After this, invoke returns without emitting anything, and both references are dropped.
     */
    fun clear() {
        emitter = null
        mapper = null
    }
}
