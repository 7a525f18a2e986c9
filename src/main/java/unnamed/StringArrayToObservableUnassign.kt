/*
 * Flattens the string array returned for unassigned labels into single emissions, in order. A null
 * array completes empty.
 */
package unnamed

import rx.Observable
import rx.functions.Func1

class StringArrayToObservableUnassign<T, R> : Func1<Array<String>?, Observable<String>> {
    override fun call(unread: Array<String>?): Observable<String> {
        return Observable.from(unread.orEmpty())
    }

    companion object {
        @JvmField
        val instance = StringArrayToObservableUnassign<Any, Any>()
    }
}
