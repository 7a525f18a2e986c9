package com.torrovo.circuit.common.event

import unnamed.ResultSupplier
import unnamed.VoidRequest

/**
 * Supplies a new instance of class VoidRequest.
 *
 * @see VoidRequest
 */
object SessionExpiryRequestSupplier : ResultSupplier<VoidRequest> {
    /**
     * Returns a fresh VoidRequest on every call; this object holds no state.
     */
    override fun invoke() = VoidRequest()
}
