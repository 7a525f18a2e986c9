/*
 * Wraps an RtcParticipant as UI result data and exposes it as participant.
 */
package unnamed

import net.mirivio.protobuf.call.RtcParticipant

class HangUpParticipantEvent(participant : RtcParticipant) : UiResult.Data<RtcParticipant>(participant) {
    @JvmField val participant : RtcParticipant = data
}
