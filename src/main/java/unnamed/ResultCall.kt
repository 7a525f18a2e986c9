/*
 * Describes a cancelable JS call that produces a value of type D. It is read either directly via
 * result(), which may throw JsCallException, or via enqueue with a listener told of success or
 * failure.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException

interface ResultCall<D>: CancelableJsCall {
    interface JsCallResultListener<D> {
        fun onFailure(call: ResultCall<D>, error: JsCallException)
        fun onSuccess(call: ResultCall<D>, result: D)
    }

    /**
     * Empty defaults let a subclass override only the callback it needs.
     */
    open class JsCallHandler<D> : JsCallResultListener<D> {
        override fun onFailure(call: ResultCall<D>, error: JsCallException) { }
        override fun onSuccess(call: ResultCall<D>, result: D) { }
    }

    @Throws(JsCallException::class)
    fun result(): D?
    fun enqueue(callback: JsCallResultListener<D>)
    fun execute()
}

/** The result, waited for: [ResultCall.result] under the name the repositories read. */
@Suppress("UNCHECKED_CAST")
val <D> ResultCall<D>.value: D get() = result() as D
