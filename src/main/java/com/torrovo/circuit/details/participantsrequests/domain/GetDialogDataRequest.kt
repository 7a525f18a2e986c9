/*
 * Builds the data for a participant-request dialog by loading the space, deriving its small avatar
 * URL, avatar colour and name, and looking up the owner's display name in the user cache. These
 * values and the given user id are packed into a RequestInfo. Only the space load is guarded: if
 * it fails, the error is logged and the result is null.
 */
package com.torrovo.circuit.details.participantsrequests.domain

import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.SpaceAvatarColor
import com.torrovo.circuit.details.participantsrequests.viewmodel.ParticipantsRequestsViewModel.RequestInfo
import net.mirivio.protobuf.space.Spaces
import unnamed.AppLogger
import unnamed.AvatarFactory
import unnamed.SpaceService
import unnamed.UserSearchService
import unnamed.awaitResultCall
import unnamed.rootCauseMessage

class GetDialogDataRequest(private val userService: UserSearchService,
                           private val spaceService: SpaceService,
                           private val avatarFactory: AvatarFactory)
{

    /**
     * Execute request for fetching dialog data
     *
     * @param spaceId id of the space
     * @param userId user id passed on to the dialog data
     */
    suspend fun execute(spaceId: String, userId: String): RequestInfo?
    {
        // The val is declared before the try so it can be assigned inside it and used afterwards;
        // the catch always returns, so it is definitely assigned.
        val space: Spaces.Space
        try
        {
            space = spaceService.getSpace(spaceId).awaitResultCall()
        } catch (e: Exception)
        {
            AppLogger.error("GetDialogDataRequest", e.rootCauseMessage)
            return null
        }
        val spaceAvatar = avatarFactory.getAvatarUrl(space, AvatarSize.SMALL)
        val spaceAvatarColor = SpaceAvatarColor.fromValue(space.getDefaultAvatarColor()).avatarColor
        val spaceName = space.getName()
        val ownerId = space.getOwnerId()
        val owner = userService.getUserFromCache(ownerId).result()
        // The requester name comes from the space owner, not from userId. If no owner is cached,
        // the name is an empty string rather than a null result.
        val requesterName = owner?.displayName ?: ""
        return RequestInfo(spaceAvatar, spaceAvatarColor, spaceName, requesterName, userId)
    }
}
