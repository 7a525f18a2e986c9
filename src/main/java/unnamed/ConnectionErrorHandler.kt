package unnamed

import rx.Observable
import rx.Single
import rx.functions.Func1

/**
 * Turns a failed connection setup into its outcome: the HTTP error the sign-in reported while
 * connecting if there was one (it says more), else the failure itself.
 */
class ConnectionErrorHandler(private val listener: RegistrationFlow.EventSubjects) :
    Func1<Throwable, Single<RegistrationFlow.ConnectOutcome>> {
    override fun call(error: Throwable): Single<RegistrationFlow.ConnectOutcome> {
        listener.httpErrors.onCompleted()
        return listener.httpErrors.map(ActiveCallMapper)
            .concatWith(Observable.just(RegistrationFlow.ConnectOutcome.ConnectFailure(error)))
            .first()
            .map { it!! }
            .toSingle()
    }
}
