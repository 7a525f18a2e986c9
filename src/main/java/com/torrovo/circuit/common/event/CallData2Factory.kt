package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call

import unnamed.CallData2

/**
 * Kotlin rejects null for call, unlike the nullable sibling factories here.
 */
object CallData2Factory : (Call) -> CallData2 {
    override fun invoke(call: Call): CallData2 = CallData2(call)
}
