/*
 * A stateless callback whose invocation intentionally does nothing at all.
 */
package com.torrovo.circuit.ncm.selector.domain

object StopObserveCallback : () -> Unit {
    override fun invoke() {
    }
}
