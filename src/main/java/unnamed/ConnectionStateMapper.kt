/*
 * An Rx Func1 that returns everything from the owner's repository when given true, and an empty
 * Observable when given false.
 */
package unnamed

import rx.Observable
import rx.functions.Func1
import rx.internal.operators.EmptyObservableHolder

class ConnectionStateMapper<T, R>(val owner: SelectorManager) : Func1<Boolean, Observable<R>> {

    override fun call(stateChanged: Boolean): Observable<R> {
        return if (stateChanged) owner.repository.observeAll() as Observable<R> else EmptyObservableHolder.instance()
    }
}
