package unnamed

import net.mirivio.protobuf.call.MediaType
import net.mirivio.protobuf.call.RtcParticipant

/** Posted on /call/participant/updated: the call id, the participant and the media that changed. */
class CallParticipantUpdatedEvent(callId: String?, participant: RtcParticipant?, mediaType: MediaType?) :
    UiResult.Triple<String?, RtcParticipant?, MediaType?>(callId, participant, mediaType) {
    @JvmField val callId: String? = callId
    @JvmField val participant: RtcParticipant? = participant
    @JvmField val mediaType: MediaType? = mediaType
}
