/*
 * Casts the emitted value to Unit and logs that clearing the search succeeded.
 */
package com.torrovo.circuit.search.domain

import unnamed.AppLogger
import unnamed.Callback

object ClearSuccessHandler : Callback<Any?> {
    override fun call(t: Any?) {
        t as Unit
        AppLogger.info("SearchInteractorImpl", "clearSearch succeded")
    }
}
