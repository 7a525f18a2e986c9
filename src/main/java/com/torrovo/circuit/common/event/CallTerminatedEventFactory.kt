/*
 * Exposes a singleton two-argument function that wraps a Call and a String in a new CallEvent.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call
import unnamed.CallEvent

object CallTerminatedEventFactory : Function2<Call, String, CallEvent> {
    override operator fun invoke(p1: Call, p2: String): CallEvent {
        return CallEvent(p1, p2)
    }
}
