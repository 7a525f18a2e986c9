/*
 * Resumes a continuation with a result by dispatching it, queueing it or running it on the current
 * thread. A DispatchedContinuation whose dispatcher needs dispatch gets its state stored and goes
 * to the dispatcher. Otherwise the thread's event loop queues it if the loop already has pending
 * work, or runs it inline and then drains any tasks queued in the meantime. Continuations of any
 * other type are resumed directly.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ThreadContextKt

object DispatchedContinuationUtils {
    val undefinedMarker = AngleBracketWrapper("UNDEFINED")

    internal fun <T> resumeCancellableWith(
        continuation: Continuation<T>,
        result: Result<T>,
        onCancellation: ParamFunction<Throwable, Unit>? = null
    ) {
        if (continuation is DispatchedContinuation<T>) {
            val resumeState = CoroutineUtils.toState(result, onCancellation)
            if (continuation.dispatcher.isDispatchNeeded(continuation.context)) {
                continuation.state = resumeState
                continuation.resumeMode = 1
                continuation.dispatcher.dispatch(continuation.context, continuation)
            } else {
                val eventLoop = EventLoopHolder.eventLoop
                // When work is already pending on this loop, the continuation waits in the loop's
                // queue instead of running nested here.
                if (eventLoop.hasPendingLoad()) {
                    continuation.state = resumeState
                    continuation.resumeMode = 1
                    eventLoop.enqueue(continuation)
                } else {
                    // The use count is raised before the inline run and lowered in finally, so it
                    // stays balanced even when the resume throws.
                    eventLoop.incrementUseCount(true)
                    try {
                        val job = continuation.context[Job]
                        // Inactive job: any CompletedWithCancellation handler receives the
                        // cancellation exception, and the continuation resumes with that exception
                        // as a failure instead of the result.
                        if (job != null && !job.isActive) {
                            val exception = job.getCancellationException()
                            if (resumeState is CompletedWithCancellation) {
                                resumeState.onCancellation.invoke(exception)
                            }
                            continuation.resumeWith(Result.failure(exception))
                        } else {
                            val delegate = continuation.delegate
                            val countOrElement = continuation.countOrElement

                            val context = delegate.context
                            val oldValue = ThreadContextKt.b(context, countOrElement)
                            val undispatchedCompletion = if (oldValue !== ThreadContextKt.a) {
                                SchedulerConfig2.probeCoroutineFrame(delegate, context, oldValue)
                            } else {
                                null
                            }
                            try {
                                continuation.delegate.resumeWith(result)
                            } finally {
                                // The restoring call runs when there is no undispatchedCompletion
                                // or when its clearSavedContext returns true.
                                if (undispatchedCompletion == null || undispatchedCompletion.clearSavedContext())
                                    ThreadContextKt.a(context, oldValue)
                            }
                        }
                        // Drains tasks queued during the resume, such as nested resumes that took
                        // the queueing branch above.
                        while (eventLoop.processNextTask()) {
                        }
                    } catch (e: Throwable) {
                        // Any throwable from the resume or from the drain goes to
                        // handleFatalException.
                        continuation.handleFatalException(e, null)
                    } finally {
                        eventLoop.decrementUseCount(true)
                    }
                }
            }
        } else {
            continuation.resumeWith(result)
        }
    }

    val reusableClaimedMarker = AngleBracketWrapper("REUSABLE_CLAIMED")
}
