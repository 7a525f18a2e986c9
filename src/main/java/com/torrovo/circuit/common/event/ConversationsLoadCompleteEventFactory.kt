package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.StatusEvent]. */
object ConversationsLoadCompleteEventFactory : unnamed.ResultSupplier<unnamed.StatusEvent> {
    override fun invoke(): unnamed.StatusEvent = unnamed.StatusEvent()
}
