/*
 * Wraps a list of Interceptor and exposes it only through the read-only List interface, forwarding
 * every query unchanged to the wrapped list.
 */
package unnamed

/**
 * The wrapped list is kept by reference and not copied, so later changes made through another
 * reference to it show through this view and through any subList taken from it.
 */
class ReadOnlyList(val interceptors: List<Interceptor>) : List<Interceptor> {
    override fun contains(element: Interceptor): Boolean = interceptors.contains(element)
    override fun get(index: Int): Interceptor = interceptors[index]
    override fun indexOf(element: Interceptor): Int = interceptors.indexOf(element)
    override fun lastIndexOf(element: Interceptor): Int = interceptors.lastIndexOf(element)
    override val size: Int get() = interceptors.size

    override fun isEmpty(): Boolean = interceptors.isEmpty()
    override fun iterator(): Iterator<Interceptor> = interceptors.iterator()
    override fun listIterator(): ListIterator<Interceptor> = interceptors.listIterator()
    override fun listIterator(index: Int): ListIterator<Interceptor> = interceptors.listIterator(index)
    override fun subList(fromIndex: Int, toIndex: Int): List<Interceptor> = interceptors.subList(fromIndex, toIndex)

    override fun containsAll(elements: Collection<Interceptor>): Boolean = interceptors.containsAll(elements)
}
