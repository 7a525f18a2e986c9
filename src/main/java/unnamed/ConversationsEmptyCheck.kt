/*
 * Returns true when the value is an empty list, and also when it is null or is not a list.
 */
package unnamed

import rx.functions.Func1

object ConversationsEmptyCheck : Func1<Any?, Boolean> {
    override fun call(o: Any?): Boolean {
        @Suppress("UNCHECKED_CAST")
        val list = o as? List<*>
        return list?.isEmpty() ?: true
    }
}
