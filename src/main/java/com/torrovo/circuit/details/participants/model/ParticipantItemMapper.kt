/*
 * Turns protobuf participant records and users into ParticipantItem rows. mapParticipants converts
 * a fetched list, optionally dropping the current user, and hands the result to a callback.
 * mapFirstRange puts the local user ahead of a first page. Missing first or last names become
 * empty strings in both paths.
 */
package com.torrovo.circuit.details.participants.model

import net.mirivio.protobuf.space.SpaceArea
import net.mirivio.protobuf.space.Spaces
import net.mirivio.protobuf.user.User
import unnamed.ItemsCallback
import unnamed.ParticipantItem

class ParticipantItemMapper {
    fun mapParticipants(
        participants: List<SpaceArea.Result.GetParticipantsResult.Participant>,
        excludeCurrentUser: Boolean,
        cb: ItemsCallback,
        currentUser: User?
    ) {

        // With currentUser null, the comparison is against null, so a participant is dropped only
        // if its userId is null too.
        val filteredPa = participants.filter { participant ->
            !(excludeCurrentUser && participant.userId == currentUser?.userId)
        }

        val mappedPa = filteredPa.map { participant ->
            ParticipantItem(
                userId = participant.userId,
                firstName = participant.firstName.orEmpty(),
                lastName = participant.lastName.orEmpty(),
                role = participant.role,
                isExternal = participant.isExternal,
                presence = participant.presenceState
            )
        }
        // Results go out through the callback rather than a return value. An empty input still
        // produces exactly one call, with an empty list.
        cb.onItemsLoaded(mappedPa)

    }

    /**
     * The first page of a space's participants: when the local user is shown, their item, with
     * their role in the space, leads the page.
     */
    fun mapFirstRange(
        items: List<ParticipantItem>,
        showLocalUser: Boolean,
        role: Spaces.Participant.Role,
        localUser: User?
    ): List<ParticipantItem> {
        // When the local user is hidden or absent, the given list is returned as is.
        if (!showLocalUser || localUser == null) return items
        // The local item is always marked not external, and a missing presence state gives a null
        // presence.
        val localItem = ParticipantItem(
            userId = localUser.userId,
            firstName = localUser.firstName.orEmpty(),
            lastName = localUser.lastName.orEmpty(),
            role = role,
            isExternal = false,
            presence = localUser.userPresenceState?.state
        )
        // Nothing is deduplicated, so 20 items become 21 even if the local user is already among
        // them.
        return listOf(localItem) + items
    }
}
