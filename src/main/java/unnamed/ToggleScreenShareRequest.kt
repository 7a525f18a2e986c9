/*
 * A UiResult data holder for an RTC participant, which participantData exposes again.
 */
package unnamed

import net.mirivio.protobuf.call.RtcParticipant

class ToggleScreenShareRequest(rtcParticipant: RtcParticipant) : UiResult.Data<RtcParticipant>(rtcParticipant) {
    val participantData: RtcParticipant = data
}
