/*
 * Pairs a non-null Call with accompanying text into a new CallWithTextEvent, in that order.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call

import unnamed.CallWithTextEvent

object CallWithTextEventFactory : (Call, String) -> CallWithTextEvent {
    override fun invoke(call: Call, text: String): CallWithTextEvent = CallWithTextEvent(call, text)
}
