/*
 * Supplies a new SelectorUpdateEvent through ResultSupplier, taking no input.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.SelectorUpdateEvent]. */
object GoToSleepEventFactory : unnamed.ResultSupplier<unnamed.SelectorUpdateEvent> {
    /**
     * Instances are never reused.
     */
    override fun invoke(): unnamed.SelectorUpdateEvent = unnamed.SelectorUpdateEvent()
}
