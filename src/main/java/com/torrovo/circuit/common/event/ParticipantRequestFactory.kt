package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.RtcParticipant

import unnamed.ParticipantRequest

/**
 * Factory object to create new instance of [ParticipantRequest]
 * */
object ParticipantRequestFactory : (String, RtcParticipant) -> ParticipantRequest {
    /**
     * It has the same signature as ParticipantEntryFactory and RtcParticipantEventFactory; only
     * the result type differs.
     */
    override fun invoke(id: String, participant: RtcParticipant): ParticipantRequest =
        ParticipantRequest(id, participant)
}
