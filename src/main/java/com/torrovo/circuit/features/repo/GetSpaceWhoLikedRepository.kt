/*
 * Loads one page of users who liked a Space, then resolves each participant ID to a user record.
 * It returns these with the like count and the next cursor. Any exception is logged and gives
 * null.
 */
package com.torrovo.circuit.features.repo

import com.torrovo.circuit.sdk.model.GetLikesResult
import unnamed.AppLogger
import unnamed.LikeListModel
import unnamed.SpaceService
import unnamed.UserSearchService
import unnamed.awaitResultCall

class GetSpaceWhoLikedRepository(val spaceSvc: SpaceService, val userSvc: UserSearchService) {
    //Get who liked a Space
    suspend fun getWhoLiked(
        spaceId: String,
        searchPointer: String,
    ): LikeListModel? {

        return try {

           val result = spaceSvc.getLikes(spaceId, searchPointer).awaitResultCall()

            mapLikesResultToModel(result)

        } catch (e: Exception) {
            AppLogger.errorWithThrowable("GetSpaceWhoLikedRepository", e)

            null
        }

    }

    suspend fun mapLikesResultToModel(result: GetLikesResult): LikeListModel {

        val participantsUserId = result.participants.map {
            it.userId
        }
        val users = userSvc.getUsersByIds(participantsUserId).awaitResultCall()

        // A missing cursor becomes an empty string; the like count comes from the result, not from
        // the page size.
        return LikeListModel(result.numberOfLikes, users, result.searchPointer?: "", result.hasMore)

    }
}
