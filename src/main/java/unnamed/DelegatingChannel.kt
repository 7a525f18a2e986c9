/*
 * Job-backed channel that forwards sending, offering and iteration to a wrapped channel, and
 * cancels that channel along with itself. Both cancellation paths pass the cause through g0,
 * cancel the delegate with the result, and then call r with that same value.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.JobCancellationException

open class DelegatingChannel<E> internal constructor(
        parent: hb5,
        private val delegate: ChannelOps<E>,
        active: Boolean
) : BaseSubscriber<UnitValue>(parent, active), ChannelOps<E> {
    final override fun cancel(cause: CancellationException?) {
        val state = M()
        // Nothing to do when already completed exceptionally or cancelling
        if (state is ThrowableState || (state is JobHandle.c && state.f())) {
            return
        }
        // If no cause is given, a JobCancellationException is built for this job, with w() as its
        // message argument.
        val finalCause = (cause ?: JobCancellationException(w(), null, this)).g0()
        delegate.cancel(finalCause)
        r(finalCause)
    }

    override suspend fun sendSuspend(element: E) = delegate.sendSuspend(element)

    // Channel methods
    override fun iterator(): bi5<E> = delegate.iterator()

    /**
     * Uses the same delegate-then-r order as cancel, but skips the already-finished check.
     */
    override fun onCancelled(cause: Throwable) {
        val finalCause = cause.g0()
        delegate.cancel(finalCause)
        r(finalCause)
    }

    override fun offer(element: E) = delegate.offer(element)

}
