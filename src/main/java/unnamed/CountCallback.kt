/*
 * Casts each argument to Int and stores it as the parent repository's flagged count.
 */
package unnamed

class CountCallback<T>(private val parent: SelectorManager) : Callback<T> {
    override fun call(arg: T) {
        val count = arg as Int
        parent.repository.setFlaggedCount(count)
    }
}
