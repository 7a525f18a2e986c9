/*
 * Builds a CallParticipantUpdatedEvent from a call id, a participant and a MediaType, all nullable
 * and forwarded as given, so callers need not check for null before invoking it.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.MediaType
import net.mirivio.protobuf.call.RtcParticipant

import unnamed.CallParticipantUpdatedEvent

object CallParticipantUpdatedEventFactory : (String?, RtcParticipant?, MediaType?) -> CallParticipantUpdatedEvent {
    override fun invoke(
        callId: String?,
        participant: RtcParticipant?,
        mediaType: MediaType?
    ): CallParticipantUpdatedEvent = CallParticipantUpdatedEvent(callId, participant, mediaType)
}
