/*
 * Builds a ParticipantItem for a user with a given role, as a function object that returns null
 * when no user is given.
 */
package com.torrovo.circuit.details.participants.model

import net.mirivio.protobuf.space.Spaces
import net.mirivio.protobuf.user.User
import unnamed.ParticipantItem

object ParticipantItemMapperMapFirstRange :
    (Spaces.Participant.Role, User?) -> ParticipantItem? {

    /**
     * Unlike mapFirstRange, isExternal comes from isGuest, and presence is read from
     * userPresenceState.state directly.
     */
    override fun invoke(role: Spaces.Participant.Role, p2: User?) =
        p2?.let { user ->
            ParticipantItem(
                userId = user.userId,
                firstName = user.firstName.orEmpty(),
                lastName = user.lastName.orEmpty(),
                role = role,
                isExternal = user.isGuest,
                presence = user.userPresenceState.state
            )
        }
}
