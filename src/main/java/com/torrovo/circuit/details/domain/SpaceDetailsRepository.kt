/*
 * Wraps a remote space service for a space details screen: it loads a space and its pinned topics,
 * changes tags and the add-participant permission, leaves a space, and builds a SpaceInfo view
 * model. Most methods suspend on one service call, catch any exception, log it under the
 * repository tag, and return null or false so callers never see the exception. Tag and permission
 * changes are read-modify-write: they fetch the current space, change fields on it, and send the
 * whole object back through updateSpace. createSpaceDetails combines the space with the owner's
 * cached display name and the session's current user.
 */
package com.torrovo.circuit.details.domain

import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.details.model.SpaceAccessType
import com.torrovo.circuit.details.model.SpaceUserRoleType
import com.torrovo.circuit.sdk.model.GetPinnedTopicsResult
import net.mirivio.protobuf.space.Spaces
import net.mirivio.protobuf.user.User
import unnamed.AppLogger
import unnamed.AvatarFactory
import unnamed.SpaceInfo
import unnamed.SpaceService
import unnamed.TagsData
import unnamed.UserSearchService
import unnamed.UserSession
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall
import unnamed.toSpaceUserRoleType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SpaceDetailsRepository(val spaceService: SpaceService,
                             private val userService: UserSearchService,
                             private val userProfileRepository: UserSession,
                             private val avatarFactory: AvatarFactory

    ) {


    /**
     * Any exception from the call is logged and becomes null, and every caller below treats null
     * as "no space".
     */
    suspend fun getSpace(spaceId: String) : Spaces.Space?{
        return try {
            spaceService.getSpace(spaceId).awaitResultCall()
        }
        catch (e: Exception)  {
            AppLogger.errorWithThrowable("SpaceDetailsRepository", e)
            null
        }
    }


    /**
     * Uses the same error handling as getSpace, so a failed call yields null.
     */
    suspend fun getPinnedTopics(spaceId: String) : GetPinnedTopicsResult?{
        return try {
            spaceService.getPinnedTopics(spaceId).awaitResultCall()
        }
        catch (e: Exception)  {
            AppLogger.errorWithThrowable("SpaceDetailsRepository", e)
            null
        }
    }

    /**
     * Tags are editable only when the current user's role maps to MODERATOR. A missing space gives
     * null, not an empty TagsData.
     */
    suspend fun getTagsData(spaceId: String): TagsData?{
        val space = getSpace(spaceId)

        return space?.let {
            TagsData(tags = space.tags, isTagsEditable = space.userData.role.toSpaceUserRoleType() == SpaceUserRoleType.MODERATOR)
        }
    }


    /**
     * Fetches the latest space, replaces its tag list and sends the whole object back. The result
     * is false if the fetch fails or if updateSpace returns null.
     */
    suspend fun updateTags(tags: List<String>, spaceId: String): Boolean {
        val space = getSpace(spaceId)
        return space?.let {
            space.tags = tags
            updateSpace(space = space) != null
        } ?: false
    }


    /**
     * The result is true whenever the call completes without throwing, and the call's outcome is
     * not otherwise inspected.
     */
    suspend fun leaveSpace(id: String): Boolean {
        return try {
            spaceService.leaveSpace(id).awaitCallCompletion()
            true
        } catch (exception: Exception) {
            AppLogger.errorWithThrowable("SpaceDetailsRepository", exception)
            false
        }
    }


    suspend fun updateSpace(space: Spaces.Space): Spaces.Space?{
        return try {
            spaceService.updateSpace(space).awaitResultCall()
        } catch (exception: Exception) {
            AppLogger.errorWithThrowable("SpaceDetailsRepository", exception)
            null
        }
    }


    /**
     * Passing true lets internal members add participants, and false limits this to moderators.
     * The caller gets no result, so a failed fetch or update goes unnoticed here beyond the log.
     */
    suspend fun updatePermissionAddParticipantState(on: Boolean, spaceId: String){
        val space = getSpace(spaceId)
        space?.let {
            space.permissionAddParticipant = if(on) Spaces.Space.PermissionAddParticipant.INTERNAL_MEMBERS
            else Spaces.Space.PermissionAddParticipant.MODERATORS_ONLY
            updateSpace(space = space)
        }
    }

    /**
     * Only reads: it re-fetches the space and rebuilds SpaceInfo. The try also catches exceptions
     * from createSpaceDetails, such as a failing owner lookup, which that method lets through.
     */
    suspend fun updateSpaceDetails(spaceId: String) : SpaceInfo?{
        return try {
            val space = getSpace(spaceId = spaceId) ?: return null
            createSpaceDetails(space)
        }
        catch (e: Exception)  {
            AppLogger.errorWithThrowable("SpaceDetailsRepository", e)
            null
        }
    }



    suspend fun createSpaceDetails(space: Spaces.Space): SpaceInfo {
        // This lookup has no try of its own, so any exception goes to the caller. A null user or a
        // null display name gives an empty owner name.
        val ownerDisplayName = (userService.getUserFromCache(space.ownerId).awaitResultCall() as User?)?.displayName ?: ""
        val user = userProfileRepository.currentUser
        // With no current user, ownerId is compared to null, so isUserOwner is false for any
        // non-null ownerId.
        val isUserOwner = space.ownerId == user?.userId

        // True only for INTERNAL_MEMBERS; the two flags at the end of the SpaceInfo below are
        // built from it.
        val permission = space.permissionAddParticipant == Spaces.Space.PermissionAddParticipant.INTERNAL_MEMBERS

        return SpaceInfo(
            spaceId = space.spaceId,
            spaceName = space.name,
            ownerName = ownerDisplayName,
            userRoleType = space.userData.role.toSpaceUserRoleType(),
            avatar =  avatarFactory.createAvatar(space, AvatarSize.LARGE),
            memberCount = space.numberOfParticipants,
            mentionCount = space.numberOfExternalParticipants,
            IsArchived = space.numberOfExternalParticipants > 0,
            unreadMessageCount = space.numberOfPendingParticipants,
            showNotPostedWarning = when (space.accessModeType) {
                Spaces.Space.AccessModeType.UNDEFINED -> false
                Spaces.Space.AccessModeType.CHANGEABLE -> true
                else -> false
            },
            accessType = when (space.type) {
                Spaces.Space.Type.OPEN -> SpaceAccessType.OPEN
                Spaces.Space.Type.CLOSED -> SpaceAccessType.CLOSED
                Spaces.Space.Type.SECRET -> SpaceAccessType.SECRET
            },
            creationDate = SimpleDateFormat(
                    "dd.MM.yyyy",
                    Locale.getDefault()
            ).apply { timeZone = TimeZone.getDefault() }.format(Date(space.creationTime)),
            description = space.description ?: "",
            isMuted =  space.userData.favorite,
            tags = space.tags.toSet(),
            isFavorite = space.userData.favorite,
            isPinned =  space.userData.state == Spaces.Participant.State.ACTIVE,
            isSelected = permission,
            isHidden = permission && space.tenantId == user?.tenantId
        )
    }


}
