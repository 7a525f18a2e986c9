/*
 * Maps an error to the interactor's first item, or a ConnectFailure wrapping that error when the
 * interactor completes empty.
 */
package unnamed

import rx.Observable
import rx.functions.Func1

class ErrorResultMapper<T, R>(val interactor: Observable<Any>) : Func1<Any, Any> {
    override fun call(t: Any): Any {
        return Observable.concat(interactor, Observable.just(RegistrationFlow.ConnectOutcome.ConnectFailure(t as Throwable)))
            .first()
    }
}
