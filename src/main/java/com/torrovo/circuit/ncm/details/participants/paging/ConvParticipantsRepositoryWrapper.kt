/*
 * Keeps one paging repository for a conversation's participants and rebuilds it each time
 * updateRepo runs. updateRepo first asks RegularParticipantRepository for the regular participant
 * count, then builds a fresh ConvParticipantsRepository from that count, the local user id and the
 * factory's conversation service. loadParticipants reads whichever repository was built last, so
 * at least one updateRepo must finish before any load.
 */
package com.torrovo.circuit.ncm.details.participants.paging

import com.torrovo.circuit.sdk.model.ConvParticipantsQueryData
import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConvParticipantItem
import unnamed.UserSession

/**
 * Holds the current [ConvParticipantsRepository] and replaces it with a new one whenever
 * [updateRepo] is called with fresh query data.
 */
class ConvParticipantsRepositoryWrapper(
    private val regularParticipantRepository: RegularParticipantRepository,
    private val myUserProfileRepository: UserSession,
    private val factory: ConvParticipantsRepository.ConversationSvcHolder,
) {
    /**
     * Resolved on the first updateRepo call and then cached for this wrapper's lifetime; a null
     * userId falls back to an empty string.
     */
    private val localUserId: Lazy<String> =
        lazy { myUserProfileRepository.userId ?: "" }

    private var repository: ConvParticipantsRepository? = null

    suspend fun loadParticipants(
        offset: Int,
        limit: Int
    ): List<ConvParticipantItem> {
        // Throws until updateRepo has completed once. For example, offset 20 and limit 10 request
        // items 20 through 29.
        val repo = repository ?: throw IllegalArgumentException("Repository is not initialized")
        // fetchItems takes an inclusive end index, not a count.
        return repo.fetchItems(offset, offset + limit - 1)
    }

    suspend fun updateRepo(
        queryData: ConvParticipantsQueryData,
        conv: Conversation,
        loadingParticipantIds: List<String>
    ) {
        // If the count request fails, this comes back as 0 rather than an exception.
        val count = regularParticipantRepository.getRegularParticipantsCount(queryData.convId)
        // Swaps the reference; a load already running keeps the repository it captured before the
        // swap.
        repository = ConvParticipantsRepository(
            queryData,
            conv,
            count,
            localUserId.value,
            loadingParticipantIds,
            factory.conversationSvc
        )
    }
}
