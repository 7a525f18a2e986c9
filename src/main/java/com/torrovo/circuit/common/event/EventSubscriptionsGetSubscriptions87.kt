package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.EmptyResponse]. */
object EventSubscriptionsGetSubscriptions87 : unnamed.ResultSupplier<unnamed.EmptyResponse> {
    override fun invoke(): unnamed.EmptyResponse = unnamed.EmptyResponse()
}
