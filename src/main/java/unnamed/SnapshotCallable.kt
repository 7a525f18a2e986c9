package unnamed

import rx.Observable
import rx.functions.Func0

/**
 * Source of an Observable.defer: on each subscription emits a copy of the collection as it is then,
 * taken under the collection's lock.
 */
class SnapshotCallable<T>(private val items: Collection<T>) : Func0<Observable<List<T>>> {
    override fun call(): Observable<List<T>> = Observable.just(synchronized(items) { ArrayList(items) })
}
