package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.RtcParticipant

import unnamed.CallParticipantsAddedEvent

object CallParticipantsAddedEventFactory : (String?, List<RtcParticipant>?) -> CallParticipantsAddedEvent {
    /**
     * It shares its signature with CallParticipantsUpdatedEventFactory, so type checking won't catch passing
     * the wrong one.
     */
    override fun invoke(id: String?, participants: List<RtcParticipant>?): CallParticipantsAddedEvent = CallParticipantsAddedEvent(
        id,
        participants
    )
}
