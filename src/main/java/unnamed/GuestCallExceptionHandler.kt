/*
 * A coroutine exception handler that logs every uncaught coroutine failure with its throwable.
 * Because it is also a context element keyed by CoroutineExceptionHandler, it can be added to a
 * context with plus.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object GuestCallExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.errorWithThrowable(TAG, exception)
    }

    private const val TAG = "GuestCallViewModel"
}
