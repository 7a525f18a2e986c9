/*
 * Wraps an RtcParticipant as UI result data, exposed as a Java field.
 */
package unnamed

import net.mirivio.protobuf.call.RtcParticipant

class RtcParticipantItem(participant: RtcParticipant) : UiResult.Data<RtcParticipant>(participant) {

    @JvmField val participant: RtcParticipant = data
}
