/*
 * Rx filter predicate that passes only non-null list items, through one shared instance.
 */
package unnamed

import rx.functions.Func1

class NonNullItemFilter<T, R> : Func1<ListItemData?, Boolean> {
    override fun call(conversation: ListItemData?): Boolean {
        return conversation != null
    }

    companion object {
        @JvmField
        val instance = NonNullItemFilter<Any, Any>()
    }
}
