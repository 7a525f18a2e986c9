/*
 * Counts a conversation's regular participants by sending a GetConversationParticipants action
 * with REGULAR-filtered search criteria and taking the size of the returned list. The service call
 * runs on the IO dispatcher. Any failure other than cancellation is logged and turned into a count
 * of 0.
 */
package com.torrovo.circuit.ncm.details.participants.paging

import com.torrovo.circuit.sdk.model.ConvParticipantsQueryData
import com.torrovo.circuit.sdk.model.ParticipantFilterType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.conversation.ConversationArea.Action.GetConversationParticipants
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetConversationParticipantsResult
import unnamed.AppLogger
import unnamed.MobileConversationService
import unnamed.DispatcherProvider
import unnamed.awaitResultCall

class RegularParticipantRepository(
    private val conversationService: MobileConversationService,
    private val dispatchers: DispatcherProvider,
) {
    suspend fun getRegularParticipantsCount(convId: String): Int {
        // The query object is built only to derive its search criteria for the REGULAR filter with
        // empty search text.
        val searchCriteria =
            ConvParticipantsQueryData(convId, "", ParticipantFilterType.REGULAR).searchCriteria

        val getParticipantsAction = GetConversationParticipants().also {
            it.searchCriterias = searchCriteria
        }

        // A null result or a null participant list both give 0, so a failed call cannot be told
        // apart from a conversation with no regular participants.
        return getSearchParticipantsResult(convId, getParticipantsAction)?.participants?.size ?: 0
    }

    private suspend fun getSearchParticipantsResult(
        convId: String,
        getParticipantsAction: GetConversationParticipants
    ): GetConversationParticipantsResult? {
        // Any exception but cancellation is logged and returned as null instead of reaching the
        // caller.
        return try {
            withContext(dispatchers.io()) {
                val call = conversationService.getParticipantsCb(convId, getParticipantsAction)
                call.awaitResultCall()
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates; this catch must stay before the
            // Exception catch, because CancellationException is itself an Exception.
            throw e
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("RegularParticipantRepository", e)
            null
        }
    }
}
