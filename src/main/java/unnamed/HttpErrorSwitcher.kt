package unnamed

import rx.Observable
import rx.functions.Func1

/**
 * After a connection is set up, an HTTP error that the sign-in reports still fails it; a failed
 * setup stays what it is.
 */
class HttpErrorSwitcher(private val httpErrors: Observable<RegistrationFlow.ConnectOutcome?>) :
    Func1<RegistrationFlow.ConnectOutcome, Observable<RegistrationFlow.ConnectOutcome?>> {
    override fun call(outcome: RegistrationFlow.ConnectOutcome): Observable<RegistrationFlow.ConnectOutcome?> =
        if (outcome is RegistrationFlow.ConnectOutcome.Connected) httpErrors.startWith(outcome)
        else Observable.just(outcome)
}
