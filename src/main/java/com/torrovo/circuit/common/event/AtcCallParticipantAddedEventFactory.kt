/*
 * Stateless singleton implementing a two-argument function type, so it can be passed wherever a
 * (String, RtcParticipant) -> AtcCallParticipantAddedEvent builder is expected.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.RtcParticipant

import unnamed.AtcCallParticipantAddedEvent

/**
 * Factory object to create new instance of [AtcCallParticipantAddedEvent]
 * */
object AtcCallParticipantAddedEventFactory : (String, RtcParticipant) -> AtcCallParticipantAddedEvent {
    override fun invoke(id: String, participant: RtcParticipant): AtcCallParticipantAddedEvent =
        AtcCallParticipantAddedEvent(id, participant)
}
