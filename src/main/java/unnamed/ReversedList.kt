package unnamed

// Read-only view of the delegate list in reverse order.
open class ReversedList<T>(private val delegate: List<T>) : AbstractList<T>() {

    override val size: Int
        get() = delegate.size

    /**
     * Index 0 maps to the delegate's last element; for size 3, index 0 reads delegate[2].
     */
    override fun get(index: Int): T {
        val last = lastIndex
        if (index < 0 || last < index) {
            throw IndexOutOfBoundsException("Element index $index must be in range [${0..lastIndex}].");
        }
        return delegate[last - index]
    }
}
