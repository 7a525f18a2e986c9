/*
 * Wraps a non-null Call in a new CallTestModeEvent on every invocation.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call

import unnamed.CallTestModeEvent

object CallTestModeEventFactory : (Call) -> CallTestModeEvent {
    override fun invoke(call: Call): CallTestModeEvent = CallTestModeEvent(call)
}
