/*
 * Builds a CallEndedEvent from a nullable Call and a nullable disconnected flag, forwarding both
 * as given, nulls included.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call

import unnamed.CallEndedEvent

object CallEndedEventFactory : (Call?, Boolean?) -> CallEndedEvent {
    override fun invoke(call: Call?, disconnected: Boolean?): CallEndedEvent = CallEndedEvent(call, disconnected)
}
