/*
 * Supplies a fresh RoutingForwardingEvent through the no-argument ResultSupplier interface.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.RoutingForwardingEvent]. */
object RoutingForwardingEventFactory : unnamed.ResultSupplier<unnamed.RoutingForwardingEvent> {
    /**
     * New instance per call.
     */
    override fun invoke(): unnamed.RoutingForwardingEvent = unnamed.RoutingForwardingEvent()
}
