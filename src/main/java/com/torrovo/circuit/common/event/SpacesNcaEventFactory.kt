/*
 * Module-internal ResultSupplier that returns a new NoOpListener on each call and cannot be
 * referenced outside the module.
 */
package com.torrovo.circuit.common.event

import unnamed.NoOpListener
import unnamed.ResultSupplier

internal object SpacesNcaEventFactory : ResultSupplier<NoOpListener> {
    override operator fun invoke(): NoOpListener {
        return NoOpListener()
    }
}
