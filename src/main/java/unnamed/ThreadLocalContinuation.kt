/*
 * Wraps a continuation so that coroutine thread-context elements are correct around a resume, and
 * makes its own context always contain EmptyContext. afterResume first restores and clears any
 * saved context. It then installs the delegate's thread context and resumes the delegate. Finally
 * it restores the previous thread values, except when probeCoroutineFrame finds an undispatched
 * frame that holds no saved context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

class ThreadLocalContinuation<T>(
    context: CoroutineContext,
    delegate: Continuation<T>
) : ResumableContinuation2<T>(
	if (context[EmptyContext] == null) context + EmptyContext else context,
	delegate
) {
    var savedContext: CoroutineContext? = null
    var savedValue: Any? = null

    override fun afterResume(state: Any?) {
        var undispatched: ThreadLocalContinuation<*>? = null
        savedContext?.let {
            restoreThreadContext(it, savedValue)
            savedContext = null
            savedValue = null
        }

        val result = recoverState(state, delegate)
        val continuation = delegate
        val context = continuation.context
        val oldValue = updateThreadContext(context, null)
        if (oldValue !== NO_THREAD_ELEMENTS) {
            undispatched = continuation.probeCoroutineFrame(context, oldValue)
        }
        try {
            delegate.resumeWith(result)
        } finally {
            // Restores when no undispatched frame exists, or when that frame held a saved context,
            // which clearSavedContext also clears.
            if (undispatched?.clearSavedContext() != false) {
                restoreThreadContext(context, oldValue)
            }
        }
    }

    /**
     * Clears any saved context and value, and returns true only if a context was present.
     */
    fun clearSavedContext(): Boolean {
        return if (savedContext != null) {
            savedContext = null
            savedValue = null
            true
        } else {
            false
        }
    }
}
