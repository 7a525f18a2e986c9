package unnamed

import rx.Observable
import rx.functions.Func1

/**
 * A connection outcome as the sign-in's result: the server connected to, or the failure's error.
 */
object RegistrationResultMapper : Func1<RegistrationFlow.ConnectOutcome?, Observable<String>> {
    override fun call(outcome: RegistrationFlow.ConnectOutcome?): Observable<String> = when (outcome) {
        is RegistrationFlow.ConnectOutcome.Connected -> Observable.just(outcome.server)
        is RegistrationFlow.ConnectOutcome.ConnectFailure -> Observable.error(outcome.cause)
        null -> Observable.error(Throwable("res_UnexpectedError"))
    }
}
