/*
 * Builds a CallParticipantsUpdatedEvent from a non-null call id and participant list; unlike the
 * nullable Added counterpart, callers must resolve nulls first.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.RtcParticipant

import unnamed.CallParticipantsUpdatedEvent

object CallParticipantsUpdatedEventFactory : (String, List<RtcParticipant>) -> CallParticipantsUpdatedEvent {
    override fun invoke(callId: String, participants: List<RtcParticipant>): CallParticipantsUpdatedEvent = CallParticipantsUpdatedEvent(callId, participants)
}
