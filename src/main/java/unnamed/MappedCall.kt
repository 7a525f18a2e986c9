/*
 * Adapts a ResultCall of D into a ResultCall of R by applying transform to results. State, cancel
 * and execute go straight to the source. Enqueued listeners are wrapped, so on success they
 * receive this MappedCall with transformed data, and on failure they receive it with the source's
 * error unchanged.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.call.JsCallState
import unnamed.ResultCall.JsCallResultListener

internal class MappedCall<D, R>(
    val source: ResultCall<D>,
    val transform: ParamFunction<D, R>
) : ResultCall<R> {

    /**
     * The transform runs again on every read of the result; the result is not cached.
     */
    @Throws(com.torrovo.circuit.call.JsCallException::class)
    override fun result(): R? =
        source.result()?.let { transform(it) }

    /**
     * The source's name is never forwarded, so this is always null.
     */
    override val name: String? = null

    override val state: JsCallState
        get() = source.state

    override fun cancel() {
        source.cancel()
    }

    override fun enqueue(callback: JsCallResultListener<R>) {
        source.enqueue(MappedCallback(callback))
    }

    override fun execute() {
        source.execute()
    }

    /**
     * Behaves the same as execute.
     */
    fun start() {
        source.execute()
    }

    internal inner class MappedCallback(val callback: JsCallResultListener<R>) :
            JsCallResultListener<D> {

        override fun onFailure(call: ResultCall<D>, error: JsCallException) {
            callback.onFailure(this@MappedCall, error)
        }

        override fun onSuccess(call: ResultCall<D>, data: D) {
            callback.onSuccess(this@MappedCall, transform(data))
        }
    }
}
