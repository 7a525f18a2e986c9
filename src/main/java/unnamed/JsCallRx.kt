@file:JvmName("JsCallRx")

package unnamed

import com.torrovo.circuit.call.JsCallException
import rx.Completable
import rx.Observable
import rx.Single

/**
 * The JS service calls as rx values: each subscription runs the call once; unsubscribing
 * cancels it.
 */
fun <T> ResultCall<T>.toSingle(): Single<T> = Single.create { subscriber ->
    enqueue(object : ResultCall.JsCallResultListener<T> {
        override fun onSuccess(call: ResultCall<T>, result: T) = subscriber.onSuccess(result)
        override fun onFailure(call: ResultCall<T>, error: JsCallException) = subscriber.onError(error)
    })
}

fun <T> ResultCall<T>.toObservable(): Observable<T> = toSingle().toObservable()

fun BooleanCall.toCompletable(): Completable = Completable.fromEmitter { emitter ->
    start(AttachmentSubscription(emitter))
}

suspend fun BooleanCall.awaitCall(): Unit = awaitCallCompletion()
