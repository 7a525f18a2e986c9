package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.RtcParticipant

import unnamed.KeyedParticipants

object KeyedParticipantsFactory : (String, List<RtcParticipant>) -> KeyedParticipants {
    /**
     * It has the same signature as CallParticipantsAddedEventFactory, so types alone don't
     * distinguish them.
     */
    override fun invoke(callId: String, participants: List<RtcParticipant>): KeyedParticipants = KeyedParticipants(callId, participants)
}
