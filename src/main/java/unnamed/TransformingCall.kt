/*
 * Chains two calls. The source call runs first and its result goes to transform, which yields a
 * second call whose result becomes this call's result. sync does this while blocking. enqueue does
 * it asynchronously through TransformCallback, which reports source failures against this call and
 * enqueues the transformed call on success. start, cancel and state reach only the source, never
 * the transformed call.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.call.JsCallState

class TransformingCall<D, R>(
    val source: ResultCall<D>,
    val transform: (D) -> ResultCall<R>
) : ResultCall<R> {


    override fun sync(): R = transform.invoke(source.sync()).sync()

    override fun start() {
        source.start()
    }

    override val name: String?
        get() = null

    override fun cancel() {
        source.cancel()
    }

    override fun enqueue(callback: ResultCall.JsCallResultListener<R>) {
        source.enqueue(TransformCallback(callback))
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute() {
        // Enqueues with the shared DEFAULT_BLOCKING listener, cast to this call's result type.
        enqueue(DEFAULT_BLOCKING as ResultCall.JsCallResultListener<R>)
    }

    override val state: JsCallState
        get() = source.state

    inner class TransformCallback(val callback: ResultCall.JsCallResultListener<R>) :
        ResultCall.JsCallResultListener<D> {
        override fun onFailure(call: ResultCall<D>, throwable: JsCallException) {
            callback.onFailure(this@TransformingCall,
                throwable
            )
        }

        override fun onResponse(call: ResultCall<D>, data: D) {
            transform.invoke(data).enqueue(callback)
        }
    }
}
