/*
 * Adds each received item to the manager's repository; a null item throws NullPointerException.
 */
package unnamed

class NotificationHandler<T>(private val owner: SelectorManager) : Callback<Any?> {
    override fun call(o: Any?) {
        val item = o as SelectorItem?
        owner.repository.add(item!!)
    }
}
