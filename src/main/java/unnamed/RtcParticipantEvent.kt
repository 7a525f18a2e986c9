/*
 * UI result pairing a participant id with its RTC participant, exposed as participantId and
 * participant alongside data1 and data2.
 */
package unnamed

import net.mirivio.protobuf.call.RtcParticipant

class RtcParticipantEvent: UiResult.Pair2<String, RtcParticipant>{

    val participantId: String
    val participant: RtcParticipant

    constructor(id: String, participant: RtcParticipant) : super(id, participant) {
        participantId = data1
        this.participant = data2
    }
}
