/*
 * Keeps a growing, mutex-guarded cache of participant items fetched page by page from the
 * conversation service and serves index ranges from it. fetchItems grows the cache through
 * loadNewItems only when the requested end lies past the cached items and the backend has reported
 * more. It then slices the range and flags items whose IDs are in loadingParticipantIds. Each
 * backend request continues from the stored search pointer, and each participant becomes an item
 * with its filter type, its presence and whether the local user may remove or reinvite it.
 */
package com.torrovo.circuit.ncm.details.participants.paging

import com.torrovo.circuit.sdk.model.ConvParticipantsQueryData
import com.torrovo.circuit.sdk.model.ParticipantFilterType

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea
import net.mirivio.protobuf.conversation.ConversationParticipant
import net.mirivio.protobuf.conversation.ConversationParticipant.ParticipantType
import net.mirivio.protobuf.user.PresenceState

import unnamed.AppLogger
import unnamed.ConvParticipantItem
import unnamed.MobileConversationService
import unnamed.awaitResultCall
import unnamed.isModerator

/**
 * Tasked with conversation participants fetch.
 *
 * @property queryData                  holder for the data needed by the query
 * @property conversation               active conversation
 * @property participantCount           current participant count
 * @property localUserId                ID of the local user
 * @property loadingParticipantIds      list w/ participant IDs whose items are marked as loading
 * @property conversationSvc            conversation service for retrieving the info
 */
class ConvParticipantsRepository(private val queryData: ConvParticipantsQueryData,
                                 private val conversation: Conversation,
                                 private val participantCount: Int,
                                 private val localUserId: String,
                                 private val loadingParticipantIds: List<String>,
                                 private val conversationSvc: MobileConversationService) {
    /**
     * Serializes fetchItems, so concurrent callers cannot request the same page twice or
     * interleave updates of items, searchPointer and hasMore.
     */
    private val mutex: Mutex = Mutex()
    /**
     * Holds the cached items in backend order, and a list index is the paging position.
     */
    private val items = mutableListOf<ConvParticipantItem>()
    /**
     * Null until the first response, and afterwards the continuation point sent with the next
     * request.
     */
    private var searchPointer: String? = null
    /**
     * Taken from the last response. Once it is false no further requests are made, and ranges past
     * the cache come back shorter or empty.
     */
    private var hasMore = true

    /**
     * Returns items within given range. Pulls more of them if needed.
     *
     * @param startPosition start range index
     * @param endPosition   end range index
     * @return storage items
     */
    suspend fun fetchItems(startPosition: Int, endPosition: Int): List<ConvParticipantItem> {
        // Positions are inclusive indices. Negative values or an end before the start throw
        // IllegalArgumentException.
        require(endPosition >= 0 && startPosition >= 0 && endPosition >= startPosition)

        AppLogger.info(TAG, "fetchItems: startPosition = $startPosition, " +
                "endPosition = $endPosition")

        return mutex.withLock {
            // With an empty cache, fetchItems(0, 19) loads 20 items. A later fetchItems(20, 39)
            // sees lastIndex 19 and asks for 20 more.
            if (items.lastIndex < endPosition && hasMore) {
                loadNewItems(endPosition)
            }

            var returnedItems: MutableList<ConvParticipantItem> = mutableListOf()

            if (startPosition <= items.lastIndex) {
                // The end is clipped to the cached range and made exclusive. With 15 cached items,
                // fetchItems(10, 19) returns indices 10 to 14.
                val endIndex = endPosition.coerceIn(startPosition, items.lastIndex) + 1
                // subList is a view over the cache, so markLoading writes into the cached items.
                // The toList after the lock copies the slice, so callers get a list that no longer
                // tracks the cache.
                returnedItems = items.subList(startPosition, endIndex)
            }

            returnedItems.markLoading()
        }.toList()
    }

    /**
     * Pulls more items from backend.
     *
     * @param endPosition end position
     */
    private suspend fun loadNewItems(endPosition: Int) {
        // Requests exactly the missing count: endPosition + 1 for an empty cache, otherwise the
        // gap. For example, end 39 with lastIndex 19 gives 20.
        val pageSize =
            if (items.isEmpty()) endPosition + 1 else (endPosition - items.lastIndex)

        val request = ConversationArea.Action.GetConversationParticipants()

        searchPointer?.let {
            request.searchPointer = it
        }

        request.searchCriterias = queryData.searchCriteria
        request.pageSize = pageSize

        val call = conversationSvc.getParticipantsCb(queryData.convId, request)

        // Inside run, participants, hasMore and searchPointer refer to the response, hence the
        // qualified assignments below. A null result leaves the cache and the pointer unchanged.
        awaitResultCall(call)?.run {
            val newItems = ArrayList<ConvParticipantItem>(participants.size)

            participants.forEach {
                val isLocalUser = localUserId == it.userId
                val userId = it.userId
                val firstName = it.firstName
                val lastName = it.lastName

                val filterType = when (it.type) {
                    ConversationParticipant.ParticipantType.REGULAR -> ParticipantFilterType.REGULAR
                    ConversationParticipant.ParticipantType.MODERATOR -> ParticipantFilterType.MODERATOR
                    ConversationParticipant.ParticipantType.GUEST -> ParticipantFilterType.GUEST
                    // SKYPE participants are filtered as regular ones, and types not listed fall
                    // into UNKNOWN.
                    ConversationParticipant.ParticipantType.SKYPE -> ParticipantFilterType.REGULAR
                    ConversationParticipant.ParticipantType.FORMER -> ParticipantFilterType.FORMER
                    else -> ParticipantFilterType.UNKNOWN
                }

                var presenceState: PresenceState? = null

                // Presence stays null for participants who opted out of sharing it.
                if (!it.presenceState.isOptedOut) {
                    presenceState = it.presenceState.state
                }

                val isDeleted = it.isDeleted
                val participantType = it.type

                val isLocalUserModerator = isModerator(conversation, localUserId)

                // Removal needs all of these: not the local user, and not a former or deleted
                // participant. It also needs an unmoderated conversation or a moderating local
                // user, moderator rights to remove a moderator, and more than one participant to
                // remove a regular one.
                val isRemovable = !isLocalUser &&
                        (participantType != ParticipantType.FORMER &&
                                participantType != ParticipantType.DELETED) &&
                        (!conversation.isModerated || isLocalUserModerator) &&
                        (participantType != ParticipantType.MODERATOR || isLocalUserModerator) &&
                        (participantType != ParticipantType.REGULAR || participantCount > 1)

                val convParticipantType = it.type
                // Only former, non-deleted participants other than the local user can be
                // reinvited, under the same moderation rule as removal.
                val isReinvitable = !isLocalUser &&
                        convParticipantType == ParticipantType.FORMER &&
                        !isDeleted &&
                        (!conversation.isModerated || isLocalUserModerator)

                // Items start with isLoading false, and markLoading sets it when they are served.
                newItems.add(ConvParticipantItem(userId, firstName, lastName, isLocalUser,
                    filterType, presenceState, isDeleted, isRemovable, isReinvitable, false))
            }

            items.addAll(newItems)
            this@ConvParticipantsRepository.hasMore = hasMore
            this@ConvParticipantsRepository.searchPointer = searchPointer
        }
    }

    /**
     * Marks items which IDs are contained in [loadingParticipantIds].
     *
     * @receiver source list
     * @return the same list but w/ load status
     */
    private fun MutableList<ConvParticipantItem>.markLoading():
            MutableList<ConvParticipantItem> {
        // Each ID marks at most its first matching item. IDs without a match are skipped, because
        // indexOf(null) yields -1.
        loadingParticipantIds.forEach { id ->
            val itemToMark = firstOrNull { it.userId == id }
            val index = indexOf(itemToMark)

            if (index != -1) {
                // isLoading is set on the existing item, which is stored back at the same index.
                // This also changes the cached item when the receiver is a subList.
                this[index] = get(index).apply { isLoading = true }
            }
        }

        return this
    }

    class ConversationSvcHolder(val conversationSvc: MobileConversationService)

    companion object {
        private const val TAG = "ConvParticipantsRepository"
    }
}
