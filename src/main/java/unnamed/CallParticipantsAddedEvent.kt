package unnamed

import net.mirivio.protobuf.call.RtcParticipant

/** Posted on /call/participants/added: the call id and the participants who joined. */
class CallParticipantsAddedEvent(callId: String?, participants: List<RtcParticipant>?) :
    UiResult.Pair2<String?, List<RtcParticipant>?>(callId, participants) {
    @JvmField val callId: String? = callId
    @JvmField val participants: List<RtcParticipant>? = participants
}
