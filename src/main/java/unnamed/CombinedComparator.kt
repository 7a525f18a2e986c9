/*
 * Compares by each key function in turn: the first unequal key decides, and null keys sort first.
 */
package unnamed

class CombinedComparator<T>(private val functions: Array<(T) -> Comparable<*>?>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        for (f in functions) {
            val diff = compareValues(f(o1), f(o2))
            if (diff != 0) return diff
        }
        return 0
    }
}
