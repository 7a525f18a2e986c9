/*
 * Creates a new NoArgRequest each time and needs no input values.
 */
package com.torrovo.circuit.common.event

import unnamed.NoArgRequest

object NoArgRequestFactory :Function0<NoArgRequest> {
    override operator fun invoke():NoArgRequest =
        NoArgRequest()
}
