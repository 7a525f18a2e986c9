package com.torrovo.circuit.ncm.signin.lookup

import unnamed.LookupScope
import unnamed.ResultSupplier
import unnamed.mz5

class LookupInvoker(private val scope: LookupScope, private val server: String) : ResultSupplier<mz5<LookupResponse>> {
    /**
     * The interactor is requested for server on every invocation, using scope.email.
     */
    override operator fun invoke(): mz5<LookupResponse> = scope.outer.interactorFactory.getInteractor(server).lookup(scope.email)
}
