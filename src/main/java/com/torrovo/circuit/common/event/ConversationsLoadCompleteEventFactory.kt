/*
 * Supplies a fresh ConversationsLoadCompleteEvent from the no-argument ResultSupplier interface.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.ConversationsLoadCompleteEvent]. */
object ConversationsLoadCompleteEventFactory : unnamed.ResultSupplier<unnamed.ConversationsLoadCompleteEvent> {
    /**
     * Each invoke returns a distinct instance.
     */
    override fun invoke(): unnamed.ConversationsLoadCompleteEvent = unnamed.ConversationsLoadCompleteEvent()
}
