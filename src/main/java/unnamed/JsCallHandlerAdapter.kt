package unnamed

import com.torrovo.circuit.call.JsCallException

/**
 * Forwards call outcomes to a subscriber: success becomes onNext, failure becomes onError.
 */
class JsCallHandlerAdapter(@JvmField val resultHandler: SubscriberBase<Any?>) : ResultCall.JsCallHandler<Any?>() {
    override fun onError(call: ResultCall<Any?>, error: JsCallException) {
        resultHandler.onError(error)
    }

    override fun onSuccess(
        call: ResultCall<Any?>,
        result: Any?
    ) {
        resultHandler.onNext(result)
    }
}
