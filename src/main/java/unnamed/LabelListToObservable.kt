/*
 * Flattens a list of label assignment items into a stream emitting each in list order. One shared
 * instance serves all callers.
 */
package unnamed

import rx.Observable
import rx.functions.Func1

class LabelListToObservable<T, R> : Func1<List<LabelAssignmentItem>, Observable<LabelAssignmentItem>> {
    override fun call(unread: List<LabelAssignmentItem>): Observable<LabelAssignmentItem> {
        return Observable.from(unread)
    }

    companion object {
        @JvmField
        val instance = LabelListToObservable<Any, Any>()
    }
}
