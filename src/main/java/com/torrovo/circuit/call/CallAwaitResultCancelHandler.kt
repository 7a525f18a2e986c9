/*
 * Callback that cancels the wrapped result call for any cause, null included.
 */
package com.torrovo.circuit.call

import unnamed.ResultCall

class CallAwaitResultCancelHandler(
    private val call: ResultCall<*>
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
