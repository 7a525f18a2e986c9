/*
 * Wraps a Continuation so that completion resumes it. emitSuccess resumes it directly, and
 * resumeDispatchedCancellable goes through the delegate's dispatched cancellable path. It is
 * always cancelable.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation

open class ResumableContinuation2<T>(
        context: CoroutineContext,
        val delegate: Continuation<T>
) : BaseSubscriber<T>(context, true), CallerFrame {
    /**
     * Null when the delegate is not itself a CallerFrame.
     */
    final override val callerFrame: CallerFrame? get() = delegate as? CallerFrame
    final override val isCancelable get() = true

    override fun emitSuccess(result: Any?) {
        delegate.resumeWith(CoroutineUtils.toResult(result, delegate))
    }

    override fun resumeDispatchedCancellable(result: Any?) {
        CoroutineUtils.getDelegateContext(delegate).resumeCancellableWith(
                CoroutineUtils.toResult(result, delegate))
    }

}
