package unnamed

import com.torrovo.circuit.call.JsCallException

/**
 * Forwards call outcomes to a single subscriber: success becomes onSuccess, failure becomes onError.
 */
class JsCallHandlerAdapter(@JvmField val resultHandler: rx.SingleSubscriber<in Any?>) : ResultCall.JsCallHandler<Any?>() {
    override fun onFailure(call: ResultCall<Any?>, error: JsCallException) {
        resultHandler.onError(error)
    }

    override fun onSuccess(
        call: ResultCall<Any?>,
        result: Any?
    ) {
        resultHandler.onSuccess(result)
    }
}
