/*
 * Wraps an IterableSource so that only the first iterator() call succeeds, and any later call
 * throws IllegalStateException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class ConsumeOnceSequence<out T>(sequence: IterableSource<T>) : IterableSource<T> {

    private val sequenceRef = AtomicReference<IterableSource<T>?>(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet(null) is atomic, so even under concurrent calls exactly one caller receives
        // the source.
        val sequence = sequenceRef.getAndSet(null) ?: throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }
}
