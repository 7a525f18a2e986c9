/*
 * Maps spaces to directory list items, adding the owner's display name and whether the local user
 * owns the space, has joined it or has asked to join it. A failed owner lookup is logged and gives
 * an empty owner name instead of failing the whole mapping.
 */
package unnamed

import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.directory.filter.SortBy
import net.mirivio.protobuf.space.Spaces.Participant
import net.mirivio.protobuf.space.Spaces.Space

class DirectoryItemMapper(
    private val userSvc: UserSearchService,
    private val avatarFactory: AvatarFactory,
    private val userProfileRepository: UserProfileService
) {

    @Throws(JsCallException::class)
    fun mapSpaces(spacesList: List<Space>, sortBy: String) =
        spacesList.map { space ->

            val ownerUser = try {
                userSvc.getUserById(space.ownerId).value
            } catch (exp: Exception) {
                AppLogger.error("DirectoryItemMapper", exp.rootCauseMessage)
                null
            }

            val currentUser = userProfileRepository.getLocalUser().value

            // A null local user never matches an owner id, so no space counts as owned in that
            // case.
            val isOwnedByMe = currentUser?.userId == space.ownerId

            val userData = space.userData
            // displayTime is creationTime only when sortBy equals SortBy.CREATION_DATE.name,
            // otherwise lastContentCreationTime; isDisabled needs DISABLED status, no active
            // membership and not being the owner.
            SpaceDirectoryListItem(
                spaceId = space.spaceId,
                name = space.name,
                avatar = avatarFactory.getSpaceAvatar(
                    space,
                    AvatarSize.SMALL
                ),
                displayTime = if (sortBy == SortBy.CREATION_DATE.name) space.creationTime else space.lastContentCreationTime,
                ownerName = ownerUser?.displayName ?: "",
                type = space.type,

                isUserJoinedSpace = userData?.state == Participant.State.ACTIVE,
                isDisabled = space.status == Space.Status.DISABLED && userData?.state != Participant.State.ACTIVE && !isOwnedByMe,
                isCreatedByMe = isOwnedByMe,
                isSpaceJoinRequested = userData?.state == Participant.State.PENDING,
                sortedBy = sortBy
            )
        }
}
