/*
 * Runs an email lookup against one server. The scope's interactor factory supplies an interactor
 * for that server, and the scope's email is passed to it.
 */
package com.torrovo.circuit.ncm.signin.lookup

import unnamed.LookupScope
import unnamed.ResultSupplier
import rx.Observable

class LookupInvoker(private val scope: LookupScope, private val server: String) : ResultSupplier<Observable<LookupResponse>> {
    override operator fun invoke(): Observable<LookupResponse> = scope.outer.interactorFactory.getInteractor(server).lookup(scope.email)
}
