/*
 * Callback that cancels the wrapped call for any cause, null included.
 */
package com.torrovo.circuit.call

import unnamed.BooleanCall

class CallAwaitCancelHandler(
    private val call: BooleanCall
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
