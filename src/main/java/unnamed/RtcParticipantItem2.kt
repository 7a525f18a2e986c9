package unnamed

import net.mirivio.protobuf.call.RtcParticipant

class RtcParticipantItem2(rtcParticipant: RtcParticipant) : UiResult.Data<RtcParticipant>(rtcParticipant) {
    /**
     * Read from the base class once, at construction.
     */
    val participantData: RtcParticipant = data
}
