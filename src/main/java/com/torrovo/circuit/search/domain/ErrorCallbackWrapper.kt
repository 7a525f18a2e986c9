/*
 * Adapts a handler to Callback: every error calls it with an empty array and drops the throwable.
 */
package com.torrovo.circuit.search.domain

import unnamed.Callback

class ErrorCallbackWrapper(private val handler: (Array<String>?) -> Unit) : Callback<Throwable> {
    override fun call(t: Throwable) {
        t
        handler(emptyArray())
    }
}
