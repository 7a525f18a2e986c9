package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.MediaType
import net.mirivio.protobuf.call.RtcParticipant

import unnamed.CallParticipantData

object CallParticipantDataFactory : (String?, RtcParticipant?, MediaType?) -> CallParticipantData {
    /**
     * All three arguments are forwarded in order, and a null mediaType is not defaulted.
     */
    override fun invoke(
        callId: String?,
        participant: RtcParticipant?,
        mediaType: MediaType?
    ): CallParticipantData = CallParticipantData(callId, participant, mediaType)
}
