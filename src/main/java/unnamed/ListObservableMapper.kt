/*
 * Maps a non-empty list through service.getUsersByIds with schedulers applied, then flatMaps and
 * filters with shared instances; an empty list yields an empty Observable without calling the
 * service.
 */
package unnamed

import rx.Observable
import rx.internal.operators.EmptyObservableHolder
import rx.functions.Func1

class ListObservableMapper<T, R>(val service: UserSearchService) :
    Func1<T?, Observable<*>> {
    override fun call(t: T?): Observable<*> {
        val list = t as List<*>
        if (!list.isEmpty()) {
            return ConversationUtils.applySchedulers(service.getUsersByIds(list))
                .flatMap(ListToObservable.INSTANCE)
                .filter(UserNonNullFilter.INSTANCE)
        }
        return EmptyObservableHolder.instance()
    }
}
