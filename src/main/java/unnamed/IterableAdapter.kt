/*
 * Exposes an Iterable as a Sequence by returning the wrapped Iterable's own iterators.
 */
package unnamed

class IterableAdapter<out T>(private val iterable: Iterable<@kotlin.UnsafeVariance T>) : Sequence<T> {
    override fun iterator(): Iterator<T> = iterable.iterator()
}
