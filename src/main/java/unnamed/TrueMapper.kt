/*
 * Rx mapper that casts each item to SelectorItem and maps it to true.
 */
package unnamed

import rx.functions.Func1

class TrueMapper<T, R> : Func1<T, R> {
    override fun call(item: T): R {
        item as SelectorItem
        return true as R
    }

    companion object {
        @JvmStatic
        val instance = TrueMapper<SelectorItem, Boolean>()
    }
}
