package unnamed

import java.util.concurrent.CancellationException

/**
 * A [Job] that exposes its cancellation exception.
 */
internal interface CancellableJob : Job {
    /**
     * May be null, so callers must handle a job without one.
     */
    val cancellationException2: CancellationException?
}
