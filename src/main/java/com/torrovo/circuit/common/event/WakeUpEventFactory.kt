/*
 * Module-internal ResultSupplier that needs no input.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.NoOpEvent]. */
internal object WakeUpEventFactory : unnamed.ResultSupplier<unnamed.NoOpEvent> {
    /**
     * Each call returns a new NoOpEvent.
     */
    override fun invoke(): unnamed.NoOpEvent = unnamed.NoOpEvent()
}
