package unnamed

import rx.Observable
import rx.functions.Func1

class LabelListToObservable<T, R> : Func1<List<LabelItem2>, Observable<LabelItem2>> {
    override fun call(unread: List<LabelItem2>): Observable<LabelItem2> {
        // Emits the items in list order; an empty list completes without items.
        return Observable.from(unread)
    }

    companion object {
        @JvmField
        val instance = LabelListToObservable<Any, Any>()
    }
}
