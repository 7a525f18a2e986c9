/*
 * Builds the login stream for one server link. It takes the LoginObservable from the combiner and
 * gets a client for the link. It calls mobileLogin with the stored user id and token, maps each
 * response through LoginResponseMapper, and replaces any error with an ErrorResult.
 */
package com.torrovo.circuit.ncm.signin.login

import unnamed.ErrorReturnFunction
import unnamed.LoginResponseMapper
import unnamed.LoginStatusCombiner
import unnamed.ResultSupplier
import rx.Observable

class ObserveLoginInvoker(
    private val combiner: LoginStatusCombiner,
    private val link: String
) : ResultSupplier<Observable<LoginObservable.LoginResult>> {
    override operator fun invoke(): Observable<LoginObservable.LoginResult> {
        val observable = combiner.loginObservable
        // Built from the same observable, so connection errors are judged against that
        // observable's network manager.
        val handleError = HandleErrorFunction(observable)
        val loginResults = observable.httpclientFactory.provide(link)
            .mobileLogin(observable.sessionStore.getLoginUserId(), observable.sessionStore.getLoginToken())
            .flatMap(LoginResponseMapper(observable, link))
        // Failures are turned into an error result instead of terminating the stream
        return loginResults.onErrorReturn(ErrorReturnFunction(handleError))
    }

}
