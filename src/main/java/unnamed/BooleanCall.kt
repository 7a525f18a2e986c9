package unnamed

import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.call.JsCallState

/**
 * A JS service call without a result: it reports only whether it succeeded.
 */
interface BooleanCall : CancelableJsCall {

    /**
     * Runs the call on the calling thread; a failure is thrown as JsCallException.
     */
    @Throws(JsCallException::class)
    fun enqueue()

    /**
     * Runs the call on the call executor and reports to callback on the post executor.
     */
    fun start(callback: JsCallListener)

    /**
     * Runs the call on the call executor, ignoring the outcome.
     */
    fun execute()

    interface JsCallListener {
        fun onSuccess(call: BooleanCall)
        fun onError(call: BooleanCall, error: JsCallException)
    }

    /**
     * Both methods are empty, so a subclass overrides only what it needs.
     */
    open class JsCallListener2 : JsCallListener {
        override fun onSuccess(call: BooleanCall) {}
        override fun onError(call: BooleanCall, error: JsCallException) {}
    }
}
