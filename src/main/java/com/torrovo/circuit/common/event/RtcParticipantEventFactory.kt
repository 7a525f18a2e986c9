/*
 * Builds a new RtcParticipantEvent from a non-null String id and a non-null RtcParticipant,
 * forwarded to the constructor in order.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.RtcParticipant

import unnamed.RtcParticipantEvent

object RtcParticipantEventFactory : (String, RtcParticipant) -> RtcParticipantEvent {
    override fun invoke(id: String, participant: RtcParticipant): RtcParticipantEvent =
        RtcParticipantEvent(id, participant)
}
