package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.EmptyResponse]. */
object RoutingForwardingEventFactory : unnamed.ResultSupplier<unnamed.EmptyResponse> {
    override fun invoke(): unnamed.EmptyResponse = unnamed.EmptyResponse()
}
