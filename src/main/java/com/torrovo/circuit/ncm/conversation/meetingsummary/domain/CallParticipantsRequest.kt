/*
 * Builds the participant list for a call screen, either live from the conference or, for an ended
 * call, from a stored conversation item. Both public methods are suspend functions that await
 * service calls through ConversationUtils.awaitResultCall. They tag each person with a
 * CallParticipantsFilterParams role and narrow the result with filterParticipants using the
 * caller's search criteria. The ended-call path merges the item's RTC participants with the
 * conversation's participants and keeps the merged list in cachedParticipants, so later searches
 * reuse it. Any exception in either path is logged and yields an empty list.
 */
package com.torrovo.circuit.ncm.conversation.meetingsummary.domain

import com.torrovo.circuit.ncm.conversation.meetingsummary.model.CallParticipantsFilterParams
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.call.RtcParticipant
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea.Action.GetConversationParticipants
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetConversationParticipantsResult
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.conversation.ConversationParticipant
import net.mirivio.protobuf.user.User
import unnamed.AppLogger
import unnamed.CallParticipantsListItem
import unnamed.CallParticipantsSearchCriteria
import unnamed.CollectionUtils
import unnamed.MobileConversationService
import unnamed.ConversationUtils
import unnamed.CoroutineUtils
import unnamed.DispatcherProvider
import unnamed.UserProfileService

class CallParticipantsRequest constructor(
    private val callControlSvc: CallControlSvc,
    private val conversationSvc: MobileConversationService,
    private val userProfileSvc: UserProfileService,
    private val coroutineDispatchers: DispatcherProvider
) {

    /**
     * Set only by updateEndedCallParticipants after a successful merge. While it is null, that
     * method rebuilds the list; once it is set, later calls filter this list instead, without
     * comparing the ids passed in.
     */
    private var cachedParticipants: List<CallParticipantsListItem>? = null

    /**
     * Entries with an empty display name are dropped. FORMER, MODERATOR and GUEST types map to the
     * matching filter value, and every other type becomes REGULAR.
     */
    private fun mapConversationParticipants(participants: List<ConversationParticipant>): List<CallParticipantsListItem> {
        val list = ArrayList<CallParticipantsListItem>(participants.size)
        participants.forEach { participant ->
            if (participant.displayName.isNotEmpty()) {
                val params = when(participant.type){
                    ConversationParticipant.ParticipantType.FORMER -> {
                        CallParticipantsFilterParams.FORMER
                    }
                    ConversationParticipant.ParticipantType.MODERATOR -> {
                        CallParticipantsFilterParams.MODERATOR
                    }
                    ConversationParticipant.ParticipantType.GUEST -> {
                        CallParticipantsFilterParams.GUEST
                    }
                    else ->  CallParticipantsFilterParams.REGULAR
                }
                list.add(CallParticipantsListItem(
                    participant.userId,
                    participant.displayName,
                    params,
                ))
            }
        }
        // The list was sized for every input, so trimming releases the slots left by skipped
        // entries.
        list.trimToSize()
        return list
    }

    private fun toCallParticipant(participant: RtcParticipant, conversation: Conversation) : CallParticipantsListItem {
        // Checks run in order, so a moderator who is also a guest or former participant is tagged
        // MODERATOR, and a guest who is also a former participant is tagged GUEST.
        val params: CallParticipantsFilterParams = when {
            ConversationUtils.isModerator(conversation, participant.userId) -> {
                CallParticipantsFilterParams.MODERATOR
            }
            participant.isGuest || participant.isExternal || participant.isSessionGuest ->{
                CallParticipantsFilterParams.GUEST
            }
            ConversationUtils.isUserFormerParticipant(conversation, participant.userId) -> {
                CallParticipantsFilterParams.FORMER
            }
            else -> CallParticipantsFilterParams.REGULAR
        }
        return CallParticipantsListItem(
            participant.userId,
            participant.displayName,
            params
        )
    }

    private suspend fun getActiveCallParticipants(conferenceId: String): List<RtcParticipant>{
        val awaitCall = callControlSvc.getConferenceParticipants(conferenceId)
        val result: List<RtcParticipant> = ConversationUtils.awaitResultCall(awaitCall)
        return CollectionUtils.toList(result)
    }

    private suspend fun getEndedConversationParticipants(conversationId: String): List<ConversationParticipant>{
        val awaitCall = conversationSvc.getParticipantsCb(conversationId, GetConversationParticipants())
        // The cast throws if the awaited result has another type; the public callers catch that
        // and return an empty list.
        val result: GetConversationParticipantsResult = ConversationUtils.awaitResultCall(awaitCall) as GetConversationParticipantsResult
        val participants = result.participants
        val list = ArrayList<ConversationParticipant>()

        participants.forEach { participant ->
            if (participant.displayName.isNotEmpty()) {
                list.add(participant)
            }
        }

        return list
    }

    /**
     * Returns the input list itself when the query is empty and the filter is ALL. Otherwise it
     * builds a new list of items whose name starts with the query, ignoring case, and whose role
     * matches the filter unless that is ALL. For example, query "an" with filter GUEST keeps
     * "Anna" as GUEST but drops "Dan", and drops "Andy" when he is MODERATOR.
     */
    private fun filterParticipants(mu: CallParticipantsSearchCriteria, list: List<CallParticipantsListItem>): List<CallParticipantsListItem> {
        var l = list
        if (mu.query != "" || mu.filterParams != CallParticipantsFilterParams.ALL) {
            l = ArrayList<CallParticipantsListItem>()
            val b = mu.filterParams
            for (lu in list) {
                val bl = lu.displayName.startsWith(
                    mu.query,
                    true
                ) && (b == CallParticipantsFilterParams.ALL || b == lu.params)
                if (bl) {
                    l.add(lu)
                }
            }
        }
        return l
    }

    /**
     * Walks the call item's RTC participants in order and takes each one's role from the existing
     * list by userId; anyone not found there is tagged GUEST.
     */
    private suspend fun unionParticipants(
        rtcParticipants: List<ConversationItem.RTCItem.RTCParticipant>,
        existing: List<CallParticipantsListItem>,
        isLocalUserAffected: Boolean
    ): List<CallParticipantsListItem>{
        var localUserAffected = isLocalUserAffected
        val list2: ArrayList<CallParticipantsListItem> = ArrayList(rtcParticipants.size)
        // A null local user means no entry is moved to the front.
        val user: User? = ConversationUtils.awaitResultCall(userProfileSvc.getLocalUser())

        var filter: CallParticipantsFilterParams = CallParticipantsFilterParams.GUEST

        for (participant in rtcParticipants) {
            var contains = false
            for (lu in existing) {

                val c = lu.params

                if (lu.userId == participant.userId) {
                    contains = true
                    filter = c
                    break
                }
                filter = c
            }

            if (contains) {
                val userId = participant.userId
                // The affected local user is put at the top of the list, once
                if (localUserAffected && user != null && userId == user.userId) {
                    // Clearing the flag means a second RTC entry with the same userId is appended
                    // normally.
                    localUserAffected = false
                    list2.add(0, CallParticipantsListItem(userId, participant.displayName, filter))
                } else {
                    list2.add(CallParticipantsListItem(userId, participant.displayName, filter))
                }
            } else {
                list2.add(
                    CallParticipantsListItem(participant.userId, participant.displayName, CallParticipantsFilterParams.GUEST)
                )
            }
        }
        list2.trimToSize()
        return list2
    }

    /**
     * Builds the live list from scratch on every call and neither reads nor writes
     * cachedParticipants.
     */
    suspend fun updateActiveCallParticipants(
        conferenceId: String,
        conversationId: String,
        mu: CallParticipantsSearchCriteria
    ): List<CallParticipantsListItem> {
        try {
            val rtcParticipants = getActiveCallParticipants(conferenceId)
            val participants = arrayListOf<CallParticipantsListItem>()
            // The conversation is fetched again for each RTC participant, so the moderator and
            // former checks see its state at that moment. With no participants, no fetch happens
            // and the result is empty.
            rtcParticipants.forEach { rtc ->
                val conversation = ConversationUtils.awaitResultCall(
                    conversationSvc.getConversationById(conversationId)
                )
                    as Conversation
                participants.add(toCallParticipant(rtc, conversation))
            }
            return filterParticipants(mu, participants)
        } catch (e: Exception){
            AppLogger.info(TAG, "Call Participants list couldn't be received:")
            AppLogger.errorWithThrowable(TAG, e)
        }
        return listOf()
    }

    suspend fun updateEndedCallParticipants(
        conversationId: String,
        itemId: String,
        mu: CallParticipantsSearchCriteria
    ): List<CallParticipantsListItem> {

        try {
            // The item is fetched on the default dispatcher. requireNotNull throws if the awaited
            // result is null, and the catch below turns that into an empty list.
            val item = withContext(coroutineDispatchers.default){
                val conversationItem = conversationSvc.getItemById(conversationId, itemId)
                 requireNotNull(ConversationUtils.awaitResultCall(conversationItem))
            }

            // The item lookup runs before this check, so a failing lookup returns an empty list
            // even when a cached list exists.
            cachedParticipants?.let { cached ->
                return filterParticipants(mu, cached)
            }

            val rtcParticipants = item.rtc.rtcParticipants
            val conversationParticipants = getEndedConversationParticipants(conversationId)

            val oldParticipants = mapConversationParticipants(conversationParticipants)

            // Only the item's RTC participants end up in the result; conversation participants who
            // were not in the call serve only as a source of roles.
            val participants =  unionParticipants(rtcParticipants, oldParticipants, item.isLocalUserAffected)
            // Stored only after every step succeeded, so a failure leaves the cache null and the
            // next call tries again.
            cachedParticipants = participants
            return filterParticipants(mu, participants)
        } catch (e: Exception){
            AppLogger.info(TAG, "Call Participants list couldn't be received:")
            AppLogger.errorWithThrowable(TAG, e)
        }
        return listOf()
    }

    companion object{
        private const val TAG = "CallParticipantsRequest"
    }
}
