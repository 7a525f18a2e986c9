package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.RtcParticipant

import unnamed.ParticipantRowItem

/**
 * movable and canMute are both Boolean, so swapping them compiles silently.
 */
object ParticipantRowItemFactory : (String, Boolean, Boolean, RtcParticipant) -> ParticipantRowItem {
    override fun invoke(
        token: String,
        movable: Boolean,
        canMute: Boolean,
        participant: RtcParticipant
    ): ParticipantRowItem = ParticipantRowItem(token, movable, canMute, participant)
}
