/*
 * Combines a non-null Call and a non-null RtcParticipant into a CallParticipantPair, with the Call
 * first to match the constructor's order.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.RtcParticipant

import unnamed.CallParticipantPair

object CallParticipantPairFactory : (Call, RtcParticipant) -> CallParticipantPair {
    override fun invoke(valueA: Call, valueB: RtcParticipant): CallParticipantPair = CallParticipantPair(
        valueA,
        valueB
    )
}
