/*
 * Overrides two base hooks: O logs the cause through CoroutineUtils and always returns true, and X
 * passes g.c a cancellation derived from the cause.
 */
package unnamed

import java.util.concurrent.CancellationException

open class CancellableCoroutine<E>(coroutineScope: hb5, delegateChannel: zh5<E>,
    isActiveCancellable: Boolean) : ai5<E>(coroutineScope, delegateChannel,
    isActiveCancellable), xh5<E> {

    override fun O(cause: Throwable?): Boolean {
        CoroutineUtils.logCancellation(
            d,
            cause
        )
        return true
    }

    override fun X(cause: Throwable?) {
        // A CancellationException cause passes through unchanged. Any other cause is wrapped in a
        // new one named after the runtime class, with the original attached as its cause. Null
        // stays null.
        g.c(
            if (cause != null) cause as? CancellationException ?: CancellationException(
                "${(this as Object).getClass().getSimpleName()} was cancelled"
            ).also {
                it.initCause(cause)
            } else null
        )
    }
}
