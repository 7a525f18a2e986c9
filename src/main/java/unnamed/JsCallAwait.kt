@file:JvmName("JsCallAwait")

package unnamed

import com.torrovo.circuit.call.CallAwaitCancelHandler
import com.torrovo.circuit.call.CallAwaitResultCancelHandler
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Runs the call and suspends until its result; canceling the coroutine cancels the call.
 */
suspend fun <T> ResultCall<T>.awaitResultCall(): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation(CallAwaitResultCancelHandler(this))
    enqueue(JsCallContinuationCallback(cont))
}

@JvmName("awaitResultCallOf")
suspend fun <T> awaitResultCall(call: ResultCall<T>): T = call.awaitResultCall()

suspend fun <T> ResultCall<T>.awaitResult(): T = awaitResultCall()

@JvmName("awaitResultOf")
suspend fun <T> awaitResult(call: ResultCall<T>): T = call.awaitResultCall()

suspend fun <T> ResultCall<T>.await(): T = awaitResultCall()

@JvmName("awaitOf")
suspend fun <T> await(call: ResultCall<T>): T = call.awaitResultCall()

/**
 * Runs the call and suspends until it completed; canceling the coroutine cancels the call.
 */
suspend fun BooleanCall.awaitCallCompletion(): Unit = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation(CallAwaitCancelHandler(this))
    start(JsCallContinuation(cont))
}

@JvmName("awaitCallCompletionOf")
suspend fun awaitCallCompletion(call: BooleanCall) = call.awaitCallCompletion()

/** [awaitCallCompletion] under the name that callers awaiting both kinds of call use. */
suspend fun BooleanCall.await(): Unit = awaitCallCompletion()

/**
 * Suspends until the Single emits; canceling the coroutine unsubscribes.
 */
suspend fun <T> Single<T>.awaitSingle(): T = suspendCancellableCoroutine { cont ->
    val subscription = subscribe(object : SingleSubscriber<T>() {
        override fun onSuccess(value: T) = cont.resume(value)
        override fun onError(error: Throwable) = cont.resumeWithException(error)
    })
    cont.invokeOnCancellation { subscription.unsubscribe() }
}

@JvmName("awaitSingleOf")
suspend fun <T> awaitSingle(single: Single<T>): T = single.awaitSingle()

/**
 * Suspends until the Observable emits its one item; canceling the coroutine unsubscribes.
 */
suspend fun <T> Observable<T>.awaitSingle(): T = toSingle().awaitSingle()

@JvmName("awaitSingleOfObservable")
suspend fun <T> awaitSingle(observable: Observable<T>): T = observable.toSingle().awaitSingle()
