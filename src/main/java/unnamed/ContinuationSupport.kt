/*
 * Adds an active flag, try-resume calls for a value, an exception or a cancellation callback,
 * cancellation with a cause, undispatched completion on a TaskDispatcher, and token-based resume
 * completion.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * More capable version of [Continuation] with support for cancellation.
 */
interface ContinuationSupport<in T> : Continuation<T> {
    val isActive: Boolean
    fun tryResume(value: T, idempotent: Any?): Any?
    fun tryResumeWithException(exception: Throwable): Any?
    fun cancelWithCause(cause: Throwable): Boolean
    fun tryResumeWithCancel(value: T, idempotent: Any?, onCancellation: ((cause: Throwable) -> Unit)): Any?
    fun completeUndispatched(dispatcher: TaskDispatcher, value: T)
    fun completeResume(token: Any)
}
