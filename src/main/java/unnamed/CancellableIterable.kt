package unnamed

import java.util.concurrent.CancellationException

/**
 * A source read through a suspending iterator that can be stopped with a cause.
 */
interface CancellableIterable<out E> {

    /**
     * Returns an iterator over the elements.
     */
    operator fun iterator(): SuspendingIterator<E>

    /**
     * Cancels iteration with the given [cause].
     */
    fun cancel(cause: CancellationException)
}
