/*
 * Zero-argument ResultSupplier that produces a new NoOpCurtainEvent every time the singleton is
 * invoked.
 */
package com.torrovo.circuit.common.event

import unnamed.NoOpCurtainEvent
import unnamed.ResultSupplier

object SnoozeStartEventFactory : ResultSupplier<NoOpCurtainEvent> {
    override operator fun invoke(): NoOpCurtainEvent {
        return NoOpCurtainEvent()
    }
}
