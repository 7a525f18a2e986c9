/*
 * Loads a space's settings and searches for people to add to it, calling SpaceService on the I/O
 * dispatcher and awaiting each reply. The space is cached in one field: the access-mode and
 * default-role getters fetch it only while that field is null. searchParticipants sorts the hits,
 * then maps each one, reading the access mode for external participants. Failed calls are logged
 * and become empty results or fallback values rather than exceptions.
 */
package com.torrovo.circuit.addparticipants.domain

import com.torrovo.circuit.addparticipants.model.SearchParticipant
import com.torrovo.circuit.sdk.model.AddParticipantsSearchResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.space.SpaceArea.Result.AddParticipantsSearchResult.Participant
import net.mirivio.protobuf.space.Spaces.Participant.Role
import net.mirivio.protobuf.space.Spaces.Space
import net.mirivio.protobuf.space.Spaces.Space.AccessModeType
import unnamed.DispatcherProvider
import unnamed.AppLogger
import unnamed.SpaceService
import unnamed.await

class AddParticipantsSearchRepository(
    private val spaceService: SpaceService,
    private val coroutineDispatchers: DispatcherProvider
) {
    /**
     * Null until a fetch succeeds; updateSpace resets it to null on failure, so the next getter
     * call tries the fetch again.
     */
    private var space: Space? = null

    suspend fun getAccessModeType(spaceId: String): AccessModeType {
        if (space == null) {
            updateSpace(spaceId)
        }
        // With no space loaded, this falls back to INTERNAL_ONLY, which marks every external
        // search hit as lacking permission.
        return space?.accessModeType ?: AccessModeType.INTERNAL_ONLY
    }

    suspend fun getSpaceDefaultRole(spaceId: String): Role {
        if (space == null) {
            updateSpace(spaceId)
        }
        return space?.defaultRole ?: Role.READER
    }

    suspend fun searchParticipants(spaceId: String, query: String): List<SearchParticipant> {
        return try {
            val searchResult: AddParticipantsSearchResult = withContext(coroutineDispatchers.ioDispatcher) {
                spaceService.addParticipantsSearch(spaceId, query).await()
            }
            sortParticipants(searchResult.participants, query).map {
                mapToSearchParticipant(spaceId, it)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
            listOf()
        }
    }

    private suspend fun mapToSearchParticipant(
        spaceId: String,
        participant: Participant
    ): SearchParticipant {
        return SearchParticipant(
            id = participant.userId,
            displayName = "${participant.firstName} ${participant.lastName}",
            jobTitle = participant.jobTitle,
            department = participant.department,
            hasNoSpaceLicense = !participant.hasSpacesPermission,
            hasNoExternalUserPermission = isNoExternalUserPermission(
                spaceId = spaceId,
                isExternal = participant.isExternal
            ),
            isMember = participant.isMember,
            isExternal = participant.isExternal
        )
    }

    private suspend fun isNoExternalUserPermission(spaceId: String, isExternal: Boolean): Boolean {
        return if (isExternal) {
            // The first external participant may trigger the space fetch; if that fetch fails, the
            // mode falls back to INTERNAL_ONLY and this returns true.
            getAccessModeType(spaceId) == AccessModeType.INTERNAL_ONLY
        } else {
            false
        }
    }

    // Participants whose first name starts with the query come first, sorted by first name;
    // the others follow, sorted by last name.
    fun sortParticipants(participants: List<Participant>, query: String): List<Participant> {
        val startingWithQuery = ArrayList<Participant>()
        val others = ArrayList<Participant>()
        for (participant in participants) {
            // Example: query "an" with Bob Andersen, Anna Lee and andy Kim puts Anna and andy
            // first, matched ignoring case, then Bob.
            if (participant.firstName.startsWith(query, ignoreCase = true)) {
                startingWithQuery.add(participant)
                continue
            }
            others.add(participant)
        }
        startingWithQuery.sortWith(ParticipantNameComparator(0))
        others.sortWith(ParticipantNameComparator(1))
        return startingWithQuery + others
    }

    suspend fun updateSpace(spaceId: String) {
        try {
            space = withContext(coroutineDispatchers.ioDispatcher) {
                spaceService.getSpace(spaceId).await()
            }
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
            space = null
        }
    }

    suspend fun addParticipants(spaceId: String, userIds: List<String>, role: Role): List<*> {
        return try {
            withContext(coroutineDispatchers.ioDispatcher) {
                spaceService.addParticipants(
                    pointer = spaceId,
                    participants = userIds,
                    role = role
                ).await()
            }
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
            // Callers get an empty list on failure and cannot tell it apart from a successful
            // reply with no items.
            listOf<Any>()
        }
    }

    private companion object {
        private const val TAG = "AddParticipantsSearchRepository"
    }
}
