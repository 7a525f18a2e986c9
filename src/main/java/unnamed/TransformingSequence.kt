/*
 * Lazy mapping sequence: each iterator call starts a fresh underlying iterator, and transformer
 * runs on every next call without caching results.
 */
package unnamed

class TransformingSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        private val delegate = sequence.iterator()
        override fun hasNext() = delegate.hasNext()
        override fun next() = transformer(delegate.next())
    }
}
