/*
 * Holds the session id, leave cause and participant of a participant-left event, and names the
 * generic triple's three slots after them.
 */
package unnamed

import net.mirivio.protobuf.call.RtcParticipant
import net.mirivio.protobuf.rtc.RTCSessionEvent

class ParticipantLeftData(
    sessionId: String,
    cause: RTCSessionEvent.ParticipantLeftEvent.Cause,
    participant: RtcParticipant
) : UiResult.Triple<String, RTCSessionEvent.ParticipantLeftEvent.Cause, RtcParticipant>(
    sessionId, cause, participant
) {
    val sessionId: String = data1

    val cause: RTCSessionEvent.ParticipantLeftEvent.Cause = data2

    val participant: RtcParticipant = data3
}
