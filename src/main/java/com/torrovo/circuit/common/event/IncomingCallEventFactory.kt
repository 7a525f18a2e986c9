/*
 * Singleton ParamFunction that wraps the given Call in a new CallData on each invocation.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call
import unnamed.CallData
import unnamed.ParamFunction

object IncomingCallEventFactory : ParamFunction<Call, CallData> {
    override operator fun invoke(p1: Call): CallData {
        return CallData(p1)
    }
}
