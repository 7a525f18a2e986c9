/*
 * Wraps an RtcParticipant as UI result data and exposes the same object through a participant
 * property.
 */
package unnamed

import net.mirivio.protobuf.call.RtcParticipant

class ParticipantData(participant: RtcParticipant) : UiResult.Data<RtcParticipant>(participant) {
    val participant: RtcParticipant = data
}
