/*
 * Turns an optional Boolean into a new ShowTelephonyConversationEvent via ParamFunction.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.ShowTelephonyConversationEvent]. */
object ShowTelephonyConversationEventFactory : unnamed.ParamFunction<Boolean?, unnamed.ShowTelephonyConversationEvent> {
    /**
     * Null is passed through, not defaulted to false.
     */
    override fun invoke(value: Boolean?): unnamed.ShowTelephonyConversationEvent =
        unnamed.ShowTelephonyConversationEvent(value)
}
