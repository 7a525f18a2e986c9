/*
 * Turns Space protos into SpaceListItem rows for display, one row per space in the same order. For
 * each space it resolves the last content creator through a blocking user lookup, builds a small
 * avatar, and derives flags from the space's status, type and the current user's participant
 * state. The disabled and join-requested flags rule out the open and closed flags.
 */
package unnamed

import com.torrovo.circuit.AvatarSize
import net.mirivio.protobuf.space.Spaces.Participant
import net.mirivio.protobuf.space.Spaces.Space

/**
 * Maps Space protos to UI-layer SpaceListItem objects.
 */
class SpaceItemMapper(
    private val userSvc: UserSearchService,
    private val userProfileRepository: UserSession,
    private val avatarFactory: AvatarFactory,
) {
    /**
     * Maps a list of Space protos to UI-layer SpaceListItem objects.
     *
     * @param spacesList List of Space protos
     * @return List of SpaceListItem ready for UI display
     */
    fun mapSpaces(spacesList: List<Space>): List<SpaceListItem> {
        return spacesList.map { space -> toSpaceItem(space) }
    }

    /**
     * Maps a single Space object to a SpaceListItem.
     */
    fun toSpaceItem(space: Space): SpaceListItem {
        // Blocks on result(). Any exception is logged with its root cause, and the creator becomes
        // null, which leaves creatorName empty.
        val creator =
            try {
                userSvc.getUserById(space.lastContentCreatorId).result()
            } catch (e: Exception) {
                AppLogger.error("SpaceItemMapper", getRootCauseMessage(e))
                null
            }
        // A null creator id is replaced before the comparison with the current user's id below.
        val creatorId = space.lastContentCreatorId ?: ""

        val avatar = avatarFactory.createAvatar(space, AvatarSize.SMALL)
        val isOwner = userProfileRepository.userId == space.ownerId
        // Owners never see their space as disabled, and neither do ACTIVE participants. Only a
        // DISABLED space seen by an inactive non-owner is disabled.
        val isDisabled =
            space.status == Space.Status.DISABLED &&
                space.userData?.state != Participant.State.ACTIVE &&
                !isOwner

        // For example, an OPEN space with a PENDING state gives isSpaceJoinRequested true and
        // isOpenSpace false.
        val isJoinRequested = space.userData?.state == Participant.State.PENDING

        return SpaceListItem(
            spaceId = space.spaceId,
            name = space.name,
            avatar = avatar,
            lastContentUpdateTime = space.lastContentCreationTime,
            creatorName = creator?.displayName ?: "",
            isSentByMe = userProfileRepository.userId == creatorId,
            hasUnreadItems = space.hasUnread,
            isDisabledForUser = isDisabled,
            isSpaceJoinRequested = isJoinRequested,
            isOpenSpace =
                !isDisabled &&
                    !isJoinRequested &&
                    space.type == Space.Type.OPEN,
            isClosedSpace =
                !isDisabled &&
                    !isJoinRequested &&
                    space.type == Space.Type.CLOSED,
            isUserJoinedSpace = space.userData?.state == Participant.State.ACTIVE,
            isFavorite = space.userData.favorite,
            hasDraft = false,
        )
    }
}
