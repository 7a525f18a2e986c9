/*
 * Zero-argument ResultSupplier that returns a new EmptyItem each time it is invoked.
 */
package com.torrovo.circuit.common.event

import unnamed.EmptyItem
import unnamed.ResultSupplier

object SnoozeEndEventFactory : ResultSupplier<EmptyItem> {
    override operator fun invoke(): EmptyItem {
        return EmptyItem()
    }
}
