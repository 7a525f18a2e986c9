package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.SelectorUpdateEvent]. */
object EventSubscriptionsGetSubscriptions89 : unnamed.ResultSupplier<unnamed.SelectorUpdateEvent> {
    override fun invoke(): unnamed.SelectorUpdateEvent = unnamed.SelectorUpdateEvent()
}
