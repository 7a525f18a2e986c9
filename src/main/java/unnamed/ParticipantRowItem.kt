/*
 * UI row for a call participant, holding its token, whether it is myself, whether it is active,
 * and the RtcParticipant.
 */
package unnamed

import net.mirivio.protobuf.call.RtcParticipant

class ParticipantRowItem(
    val token: String,
    isMyself: Boolean,
    isActive: Boolean,
    val participant: RtcParticipant

) : UiResult.Quadruple<String, Boolean, Boolean, RtcParticipant>(token, isMyself, isActive, participant)
