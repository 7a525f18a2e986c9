/*
 * Reports a coroutine exception to each handler loaded once, when the object is initialised, then
 * to the current thread's uncaught exception handler. A handler that throws is reported to that
 * thread handler and the loop goes on to the next one.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object CoroutineExceptionHandlers {
    @JvmField
    val handlers: List<CoroutineExceptionHandler> = CoroutineUtils.toList(CoroutineUtils.asSequence(ExceptionHandlerLoader.load()))

    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        for (handler in handlers) {
            try {
                handler.handleException(context, exception)
            } catch (t: Throwable) {
                val currentThread = Thread.currentThread()
                val uncaughtExceptionHandler = currentThread.uncaughtExceptionHandler
                // a failing handler is reported wrapped, with the original exception attached as suppressed
                val cause = if (exception === t) exception else RuntimeException("Exception while trying to handle coroutine exception", t).also {
                    CoroutineUtils.addSuppressed(it, exception)
                }

                uncaughtExceptionHandler.uncaughtException(currentThread, cause)
            }
        }
        // Reached after the loop, so with no loaded handlers this is the only report.
        Thread.currentThread().let { it.uncaughtExceptionHandler.uncaughtException(it, exception) }
    }
}
