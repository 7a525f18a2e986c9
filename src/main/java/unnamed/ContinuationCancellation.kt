/*
 * Records that a continuation was cancelled. It wraps the given cause or, when none is given, a
 * new CancellationException naming the continuation. The resumed flag is flipped atomically
 * through resumedUpdater.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Exceptional state of a [Continuation] that was cancelled.
 */
class ContinuationCancellation(
    continuation: Continuation<*>,
    cause: Throwable?,
    handled: Boolean
) : ThrowableState(cause ?: CancellationException("Continuation $continuation was cancelled normally"), handled) {
    companion object {
         /**
          * newUpdater finds _resumed by its name, so renaming that field makes this initializer
          * fail when the class loads.
          */
         val resumedUpdater: AtomicIntegerFieldUpdater<ContinuationCancellation> =
                AtomicIntegerFieldUpdater.newUpdater(
                        ContinuationCancellation::class.java,
                        "_resumed"
                )
    }

    // Accessed by name through resumedUpdater.
    @Volatile private var _resumed = 0
}
