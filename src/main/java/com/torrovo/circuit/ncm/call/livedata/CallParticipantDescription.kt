/*
 * Describes a participant as the phone number alone when there is no display name, otherwise as
 * the name followed by the number in parentheses.
 */
package com.torrovo.circuit.ncm.call.livedata

import net.mirivio.protobuf.call.RtcParticipant

object CallParticipantDescription : (RtcParticipant) -> CharSequence {
    override fun invoke(participant: RtcParticipant) = when (participant.displayName) {
        null -> participant.phoneNumber
        else -> "${participant.displayName} (${participant.phoneNumber})"
    }
}
