/*
 * Backs a screen that picks a meeting room for a call, identified by callId and convId. The view
 * model subscribes to the event bus when it is created and unsubscribes in onCleared. A call-ended
 * event is forwarded to callEnded. A PairItem event reloads the conversation and publishes it
 * through success. startObserveSearch runs a user search and reports failures through error, while
 * searchUsers returns live room lists that also keep noSearchResults current.
 */
package com.torrovo.circuit.meetingrooms.model

import com.torrovo.circuit.common.data.UserSearchConstraints
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.search.SearchContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.PairItem
import unnamed.CallEndedEvent
import unnamed.ConversationService
import unnamed.ConversationUtils
import unnamed.DispatcherProvider
import unnamed.EventBus
import unnamed.MeetingRoomUser
import unnamed.MeetingRoomUsersProvider
import unnamed.MeetingRoomUsersStore
import unnamed.SingleLiveEvent
import unnamed.UserSearchService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.torrovo.circuit.call.JsCallException
import androidx.lifecycle.MutableLiveData
import com.torrovo.circuit.meetingrooms.domain.MeetingRoomUsersLiveData

class MeetingRoomUsersVM(val callId: String,
                         internal val convId: String,
                         val meetingRoomUsersStore: MeetingRoomUsersStore,
                         private val userSvc: UserSearchService,
                         private val conversationSvc: ConversationService,
                         private val eventBus: EventBus,
                         private val repo: MeetingRoomUsersProvider,
                         private val coroutineDispatchers: DispatcherProvider) : BaseViewModel(coroutineDispatchers) {

    val users = MutableLiveData<MeetingRoomUser>()
    val conversation = SingleLiveEvent<Conversation>()
    val searchQuery = MutableLiveData<String>()
    val callEnded = SingleLiveEvent<Call>()
    val loadedConversation = MutableLiveData<Conversation>()
    val loading = MutableLiveData<Boolean>()

    init {
        // Registered from construction, so events reach every instance until onCleared unregisters
        // it.
        eventBus.register(this)
    }

    /**
     * MAIN_ORDERED delivers on the main thread after the posting call returns, so setValue is
     * allowed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: CallEndedEvent) {
        AppLogger.debug("MeetingRoomUsersViewModel", "CallEndedEvent")
        callEnded.setValue(event.call)
    }

    override fun onCleared() {
        eventBus.unregister(this)
        super.onCleared()
    }

    fun startObserveSearch(query: String) {
        AppLogger.debug("MeetingRoomUsersViewModel", "startObserveSearch")
        // Runs in the coroutine scope that BaseViewModel provides.
        launch {
            val call = userSvc.startUserSearch(UserSearchConstraints(SearchContext.MEETING_POINT, query))
            try {
                // A JsCallException sets error to its message, or to its toString when the message
                // is null, and ends the coroutine without touching searchQuery.
                ConversationUtils.awaitCallCompletion(call)
            } catch (ex: JsCallException) {
                error.value = ex.message ?: ex.toString()
                return@launch
            }
            // The guard skips an emission when the query is unchanged: starting the same search
            // twice updates searchText once.
            if (searchQuery.getValue() != query) {
                searchQuery.setValue(query)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: PairItem) {
        // The two event values are only logged; the reload below always uses this view model's
        // convId.
        AppLogger.debug("MeetingRoomUsersViewModel", "onCallMoved: from ${event.first} to ${event.second}")
        launch {
            // The lookup runs on the default dispatcher, and its result is set back in the
            // launch's own context.
            val loaded = withContext(coroutineDispatchers.default) {
                conversationSvc.getConversation(convId)
            }
            conversation.setValue(loaded)
        }
    }

    /** The text the rooms are searched with. */
    val searchText: LiveData<String>
        get() = searchQuery

    /** Whether a room search is running. */
    val searchLoading: LiveData<Boolean>
        get() = loading

    /** The room the user picked for the call; null while none is. */
    val cmrUserSelected = MutableLiveData<MeetingRoomUser?>()

    /** Whether the last room search found no room. */
    val noSearchResults = MutableLiveData<Boolean>()

    /** Why the room search failed. */
    val error = SingleLiveEvent<String>()

    /** The call moved to the meeting room: the conversation it is in now. */
    val success: LiveData<Conversation>
        get() = conversation

    /**
     * The rooms found for [query], kept up to date with their presence and the call's
     * participants; with no query, the rooms used last.
     */
    fun searchUsers(query: String?): LiveData<List<MeetingRoomUser>> {
        // Each call builds a fresh live-data source. The query only decides the boolean flag: null
        // or "" passes true, and "abc" passes false.
        val factory = repo.liveDataFactory
        val rooms = MeetingRoomUsersLiveData(
            convId, callId, meetingRoomUsersStore, query.isNullOrEmpty(),
            factory.userService, factory.eventBus, factory.conversationService, factory.coroutineDispatchers
        )
        return MediatorLiveData<List<MeetingRoomUser>>().apply {
            addSource(rooms) { found ->
                noSearchResults.value = found.isEmpty()
                value = found
            }
        }
    }

    /**
     * As a fun interface, a lambda taking callId and convId can serve as the factory.
     */
    fun interface Factory {
        fun create(callId: String, convId: String): MeetingRoomUsersVM
    }
}
