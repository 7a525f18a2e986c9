/*
 * Adapts one iterator as an IterableSource; every iterator() call returns that same instance, so
 * iteration works only once.
 */
package unnamed

class IterableWrapper<T>(private val iterator: Iterator<T>) : IterableSource<T> {
    public override fun iterator(): Iterator<T> {
        return iterator
    }
}
