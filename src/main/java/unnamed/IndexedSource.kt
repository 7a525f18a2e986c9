/*
 * An IterableSource that can also return the source at a position.
 */
package unnamed

interface IndexedSource<T> : IterableSource<T> {

    fun elementAt(pos : Int) : IterableSource<T>

}
