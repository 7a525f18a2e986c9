/*
 * Logs any error from clearing the search, together with its throwable, under the interactor's
 * tag.
 */
package com.torrovo.circuit.search.domain

import unnamed.AppLogger
import unnamed.Callback

object ClearErrorHandler : Callback<Throwable> {
    override fun call(t: Throwable) {
        t
        AppLogger.errorWithThrowable("SearchInteractorImpl", t)
    }
}
