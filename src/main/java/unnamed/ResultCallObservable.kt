package unnamed

import com.torrovo.circuit.call.JsCallException
import rx.Emitter
import rx.Observable

/**
 * A JS call as an rx Observable: subscribing enqueues the call, whose result is emitted (none when
 * it is null) before completion; a failed call ends in onError. A null call completes at once.
 * The element type is the caller's, since the services declare their results with nullable parts.
 */
@Suppress("UNCHECKED_CAST")
fun <T> observeResultCall(call: ResultCall<*>?): Observable<T> {
    if (call == null) {
        return Observable.empty()
    }
    return Observable.create({ emitter: Emitter<T> ->
        (call as ResultCall<Any?>).enqueue(object : ResultCall.JsCallResultListener<Any?> {
            override fun onFailure(call: ResultCall<Any?>, error: JsCallException) {
                emitter.onError(error)
            }

            override fun onSuccess(call: ResultCall<Any?>, result: Any?) {
                if (result != null) {
                    emitter.onNext(result as T)
                }
                emitter.onCompleted()
            }
        })
        emitter.setCancellation { call.cancel() }
    }, Emitter.BackpressureMode.BUFFER)
}

/**
 * Runs the call on the calling thread: its result, or null for a null call.
 */
val <T> ResultCall<T>?.sync: T?
    get() = this?.result()

/**
 * The first item of an Observable, waited for on the calling thread; null when it completes empty.
 */
class BlockingResult<T>(private val source: Observable<T>) {
    fun get(): T? = source.toBlocking().firstOrDefault(null)
}
