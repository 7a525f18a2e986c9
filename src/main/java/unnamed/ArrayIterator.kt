/*
 * Yields array elements in order, advancing index once per successful next call.
 */
package unnamed

import java.util.NoSuchElementException

class ArrayIterator<T>(val array: Array<T>) : Iterator<T> {
    var index = 0
    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the failed increment, so index stays equal to the array size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
