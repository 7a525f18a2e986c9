/*
 * Counts from first toward last by step, and hasNextValue starts false when first already lies
 * past last.
 */
package unnamed

class IntRangeIterator(
    first: Int,
    val last: Int,
    val step: Int
) : IntIterator() {

    var hasNextValue = if (step > 0) {
        first <= last
    } else {
        first >= last
    }
    var next = if (hasNextValue) first else last

    override fun hasNext() = this.hasNextValue

    override fun nextInt(): Int {
        val value = next
        // Example: first 1, last 5, step 2 yields 1, 3, 5. Once 5 is returned the flag is false,
        // and a further call throws.
        if (value == last) {
            if (!hasNextValue) {
                throw NoSuchElementException()
            }
            hasNextValue = false
        } else {
            next += step
        }
        return value
    }
}
