/*
 * Keeps a list of meeting-room users (users of type MEETING_POINT whose contact is not disabled)
 * that are not already participants of the call in the cached conversation. Becoming active
 * registers on the event bus and starts a load. Participant and user events restart the load. Each
 * load takes its candidates either from the stored last-used ids or from the user search list,
 * filters them on the default dispatcher, and posts the result. The single meetingRoomsJob field
 * is shared by all of these paths, so only one load runs at a time.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.torrovo.circuit.meetingrooms.domain

import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.common.data.UserContact
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.user.UserType
import unnamed.AppLogger
import unnamed.CallParticipantPair
import unnamed.MobileConversationService
import unnamed.ConversationUtils
import unnamed.CoroutineLiveData
import unnamed.DispatcherProvider
import unnamed.EventBus
import unnamed.MeetingRoomUser
import unnamed.MeetingRoomUsersStore
import kotlinx.coroutines.CoroutineName
import unnamed.RtcParticipantEvent
import org.greenrobot.eventbus.Subscribe
import unnamed.UserSearchService
import unnamed.UserUpdatedEvent

/**
 * LiveData which keeps a list of MeetingRoomUser which is fetched either from search service or via last used user logic
 */
class MeetingRoomUsersLiveData(
    private val conversationId: String,
    private val callId: String,
    private val meetingRoomUsersStore: MeetingRoomUsersStore,
    private val lastUsedEnabled: Boolean,
    private val userService: UserSearchService,
    private val eventBus: EventBus,
    private val conversationService: MobileConversationService,
    private val coroutineDispatchers: DispatcherProvider
) : CoroutineLiveData<List<MeetingRoomUser>>(coroutineDispatchers.mainDispatcher) {

    /**
     * The load currently running. It is set on launch and cleared by its own completion handler
     * only while it is still the current job.
     */
    private var meetingRoomsJob: Job? = null

    override fun onActive() {
        super.onActive()
        eventBus.register(this)
        // Passing false keeps a load that is already running instead of starting over.
        updateMeetingRooms(false)
    }

    override fun onInactive() {
        eventBus.unregister(this)
        // Cancelling here means the isActive check in the load skips posting after the LiveData
        // goes inactive.
        meetingRoomsJob?.cancel()
        super.onInactive()
    }

    class Factory(
        val userService: UserSearchService,
        val eventBus: EventBus,
        val conversationService: MobileConversationService,
        val coroutineDispatchers: DispatcherProvider
    )

    @Subscribe
    fun onEvent(event: RtcParticipantEvent) {
        AppLogger.debug(TAG, "CallParticipantRemovedEvent")
        /**
         * Compares the event's participantId with this callId. On a match, the running load is
         * replaced by a fresh one.
         */
        if(callId == event.participantId) {
            updateMeetingRooms(true)
        }
    }

    @Subscribe
    fun onEvent(event : CallParticipantPair) {
        AppLogger.debug(TAG, "CallParticipantJoined")
        if (event.call != null && callId == event.call?.callId) {
            updateMeetingRooms(true)
        }
    }

    @Subscribe
    fun onEvent(event: UserUpdatedEvent) {
        AppLogger.debug(TAG, "UserUpdateEvent")
        event.user?.let { user ->
            launch {
                // Reloads only when the updated user is a participant of the cached conversation.
                // If the conversation lookup yields null, nothing happens.
                ConversationUtils.awaitResultCall(conversationService.getConversationFromCache(conversationId))?.let { conversation ->
                    val userContact = UserContact.createFrom(user)
                    if (conversation.participants.any { participant -> userContact.userId == participant.userId }) {
                        userContact.setSelectedAndDisabled(true)
                        updateMeetingRooms(true)
                    }
                }
            }
        }
    }

    private suspend fun getCmrUsersSearch() : List<MeetingRoomUser> {
        val users = ConversationUtils.awaitResultCall(userService.getUserSearchList())

        val searchResults : ArrayList<MeetingRoomUser> = arrayListOf()
        users.forEach { user ->
            if(user.userType == UserType.MEETING_POINT) {
                // The let yields null for a disabled contact, and the elvis return@forEach skips
                // the add. Only enabled MEETING_POINT users are kept, for example 3 users of which
                // 1 is disabled give 2 results.
                searchResults.add(MeetingRoomUser(UserContact.createFrom(user)).let {
                    if(!it.userContact.isDisabled) {
                        it
                    } else {
                        null
                    }
                }?: return@forEach)
            }
        }
        return searchResults
    }

    private suspend fun getLastUsedCmrUsers(ids: List<String>) : List<MeetingRoomUser> {

        // Without stored ids, this returns empty without calling the service and does not fall
        // back to search.
        if(ids.isEmpty())
            return emptyList()

        val users = ConversationUtils.awaitResultCall(userService.getUsersByIds(ids))

        val searchResults : ArrayList<MeetingRoomUser> = arrayListOf()
        users.forEach { user ->
            if(user.userType == UserType.MEETING_POINT) {
                searchResults.add(MeetingRoomUser(UserContact.createFrom(user)).let {
                    if(!it.userContact.isDisabled) {
                        it
                    } else {
                        null
                    }
                } ?: return@forEach)
            }
        }
        return searchResults
    }

    private suspend fun getLastUsedUsers(ids: List<String>): List<MeetingRoomUser> {
        AppLogger.debug(TAG, "getLastUsedUsers")
        // The catch also covers getActualSearchList. A JsCallException removes the stored
        // "cmr_key" entry synchronously with commit and returns the plain search results instead.
        return try {
            getLastUsedCmrUsers(ids)
                .also { users ->
                    users.forEach { AppLogger.debug(TAG, "user %s", it.userContact.lastName) }
                }
                .let { users -> getActualSearchList(users) }
        } catch (jsException: JsCallException) {
            // Drop the stored last used meeting rooms and fall back to the search results
            val editor = meetingRoomUsersStore.preferences.prefs.edit()
            editor.remove("cmr_key")
            editor.commit()
            getActualSearchResults()
        }
    }

    private suspend fun getActualSearchResults(): List<MeetingRoomUser> {
        AppLogger.debug(TAG, "getActualSearchResults")
        return getCmrUsersSearch().let { searchResults -> getActualSearchList(searchResults) }
    }

    private suspend fun getActualSearchList(searchResults: List<MeetingRoomUser>): List<MeetingRoomUser> {
        AppLogger.debug(TAG, "getActualSearchList")
        val conversationResult = ConversationUtils.awaitResultCall(conversationService.getConversationFromCache(conversationId))
        // If the conversation, its call or the participant list is null, the results pass through
        // unfiltered. Otherwise, results whose userId matches a call participant are dropped:
        // results A, B, C with participant B give A, C.
        return conversationResult?.call?.participants.let participants@{ participants ->
            participants?.let { p ->
                return@participants searchResults.filter { result ->
                    p.none { participant -> result.userContact.userId == participant.userId }
                }
                    .ifEmpty { emptyList() }
            }

        } ?: searchResults
    }

    private fun updateMeetingRooms(isUpdated: Boolean) {
        // A repeat request without isUpdated is ignored while a load exists. An update cancels the
        // old load and always launches a new one.
        if(meetingRoomsJob != null) {
            if(!isUpdated) {
                return
            } else {
                meetingRoomsJob?.cancel()
            }
        }
        AppLogger.debug(TAG, "updateMeetingRooms")
        meetingRoomsJob = launch(CoroutineName("updateMeetingRooms")) {
            // Service calls and filtering run on the default dispatcher. The result returns to the
            // launch context before it is posted.
            val result = withContext(coroutineDispatchers.defaultDispatcher) {
                if(lastUsedEnabled) {
                    getLastUsedUsers(meetingRoomUsersStore.getLastUsers())
                } else {
                    getActualSearchResults()
                }
            }

            // This skips posting if the job was cancelled after the work finished.
            if(isActive) {
                postValue(result)
            }
        }.apply {
            // With invokeImmediately set, the handler also runs if the job is already complete.
            // The identity check stops a cancelled older job from clearing the reference to its
            // replacement: job1 cancelled, job2 assigned, and job1's handler leaves job2 in place.
            invokeOnCompletion(
                onCancelling = false,
                invokeImmediately = true
            ) {
                if (meetingRoomsJob === this) {
                    meetingRoomsJob = null
                }
            } }

    }

    companion object {
        private const val TAG = "MeetingRoomUsersLiveData"
        const val DEFAULT_INDEX = 0
    }
}
