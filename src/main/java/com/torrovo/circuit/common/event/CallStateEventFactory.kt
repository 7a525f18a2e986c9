/*
 * Wraps each Call in a new CallItem wherever a ParamFunction over Call is expected.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.CallItem]. */
internal object CallStateEventFactory : unnamed.ParamFunction<net.mirivio.protobuf.call.Call, unnamed.CallItem> {
    override fun invoke(call: net.mirivio.protobuf.call.Call): unnamed.CallItem =
        unnamed.CallItem(call)
}
