/*
 * Lazy sequence that yields only the elements of a wrapped sequence whose predicate result equals
 * sendWhenMatch, so true keeps matches and false keeps non-matches. Each iterator pulls from its
 * own underlying iterator and looks ahead by one element, caching it until next hands it out.
 */
package unnamed

class FilteredSequence<T> : Sequence<T> {
    private val sequence: Sequence<T>
    private val sendWhenMatch: Boolean
    private val predicate: (T) -> Boolean

    constructor(
        sequence: Sequence<T>,
        sendWhenMatch: Boolean,
        predicate: (T) -> Boolean
    ) {
        this.sequence = sequence
        this.sendWhenMatch = sendWhenMatch
        this.predicate = predicate
    }

    /**
     * Returns an iterator over the elements whose predicate result equals [sendWhenMatch].
     */
    override operator fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            val iterator: Iterator<T> = sequence.iterator()
            var nextItem: T? = null

            // -1 for unknown, 0 for done, 1 for continue
            var state: Int = -1
            /**
             * Advances the source until an element passes the filter, then caches it with state 1.
             * Running out of source elements sets state 0, which then makes next throw.
             */
            private fun computeNext() {
                while (iterator.hasNext()) {
                    val item: T = iterator.next()
                    if (predicate.invoke(item) == sendWhenMatch) {
                        nextItem = item
                        state = 1
                        return
                    }
                }
                state = 0
            }

            override fun hasNext(): Boolean {
                // Repeated hasNext calls consume nothing, because lookahead runs only while state
                // is -1.
                if (state == -1) computeNext()
                return state == 1
            }

            override fun next(): T {
                if (state == -1) computeNext()
                if (state == 0) throw NoSuchElementException()
                // Clearing the cache and resetting state to -1 makes the following call fetch a
                // fresh element. Example: for source 1,2,3 with predicate "is even" and
                // sendWhenMatch true, only 2 is returned.
                val result = nextItem
                nextItem = null
                state = -1
                @Suppress("UNCHECKED_CAST")
                return result as T
            }
        }
    }
}
