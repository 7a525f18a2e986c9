/*
 * Loads one page of voters for a Space poll option, looks up each voter's user record by ID, and
 * returns them with the paging cursor and hasMore flag. Any exception in either service call is
 * logged and turns into a null result.
 */
package com.torrovo.circuit.features.repo

import com.torrovo.circuit.sdk.model.GetPollOptionVotersResult
import unnamed.AppLogger
import unnamed.SpaceService
import unnamed.UserSearchService
import unnamed.VotersModel
import unnamed.awaitResultCall

class GetSpaceVotersRepository(val spaceSvc: SpaceService, val userSvc: UserSearchService) {
    //Get who voted for a poll option of a Space
    suspend fun getPollOptionVoters(
        spaceId: String,
        pollOptionId: String,
        searchPointer: String
    ): VotersModel? {

        return try {
            val result =  spaceSvc.getPollOptionVoters(spaceId, pollOptionId, unnamed.DataStore.SearchCursor(searchPointer, 0)).awaitResultCall()

            mapLikesResultToModel(result)

        } catch (e: Exception) {
            AppLogger.errorWithThrowable("GetSpaceVotersRepository", e)

            null
        }

    }

    suspend fun mapLikesResultToModel(result: GetPollOptionVotersResult): VotersModel {
        // User IDs keep the participant order, and duplicates are passed on unchanged.
        val participantsUserId = result.participants.map {
            it.userId
        }
        val users = userSvc.getUsersByIds(participantsUserId).awaitResultCall()
        // A null next cursor becomes an empty string, so callers always receive a non-null
        // pointer.
        return VotersModel(users, result.searchPointer?: "", result.hasMore)
    }
}
