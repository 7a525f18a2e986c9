/*
 * Supplies a new ForwardingStateEvent via the no-argument ResultSupplier interface.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.ForwardingStateEvent]. */
object ForwardingStateEventFactory : unnamed.ResultSupplier<unnamed.ForwardingStateEvent> {
    /**
     * Nothing is cached.
     */
    override fun invoke(): unnamed.ForwardingStateEvent = unnamed.ForwardingStateEvent()
}
