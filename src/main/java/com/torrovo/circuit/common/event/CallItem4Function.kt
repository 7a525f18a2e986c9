package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call

import unnamed.CallItem4
import unnamed.ParamFunction

/**
 * Transforms an instance of (param) Call into an instance of (return) CallItem4.
 *
 * @see CallItem4
 */
object CallItem4Function : ParamFunction<Call, CallItem4> {
    /**
     * Each call builds a new CallItem4 around the given call.
     */
    override fun invoke(call: Call) = CallItem4(call)
}
