package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call

import unnamed.CallSdpConnectedEvent
import unnamed.ParamFunction

/**
 * Transforms an instance of (param) Call into an instance of (return) CallSdpConnectedEvent.
 *
 * @see CallSdpConnectedEvent
 */
object CallSdpConnectedEventFunction : ParamFunction<Call, CallSdpConnectedEvent> {
    /**
     * Each call builds a new CallSdpConnectedEvent around the given call.
     */
    override fun invoke(call: Call) = CallSdpConnectedEvent(call)
}
