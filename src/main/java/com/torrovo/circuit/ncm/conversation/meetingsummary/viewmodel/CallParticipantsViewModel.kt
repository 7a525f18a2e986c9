package com.torrovo.circuit.ncm.conversation.meetingsummary.viewmodel

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.conversation.meetingsummary.model.CallParticipantsFilterParams
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.conversation.Conversation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.CallEndedEvent
import unnamed.CallParticipantsHolder
import unnamed.CallParticipantsSearchCriteria
import unnamed.MobileConversationService
import unnamed.DispatcherProvider
import unnamed.CallParticipantsListItem
import unnamed.SingleLiveEvent
import unnamed.awaitResultCall
import unnamed.awaitSingle
import unnamed.coMapLiveData
import unnamed.debounce
import unnamed.EventBus
import unnamed.observeConversationFromCache
import androidx.lifecycle.MutableLiveData

/**
 * View Model for Call Participants
 *
 * @param callId call id
 * @param convId conversation id
 * @param itemId chat item id
 * @param repository call participants repository
 * @param eventBus event bus
 * @param conversationSvc conversation service
 * @param regularRegistrationSvc regular registrationSvc
 * @param coroutineDispatchers coroutine dispatcher instance
 */
class CallParticipantsViewModel @AssistedInject constructor(
    @Assisted("callId")
    val callId: String,
    @Assisted("convId")
    val convId: String,
    @Assisted("itemId")
    val itemId: String,
    private val repository: CallParticipantsHolder,
    private val eventBus: EventBus,
    private val conversationSvc: MobileConversationService,
    private val regularRegistrationSvc: RegularRegistrationSvc,
    private val coroutineDispatchers: DispatcherProvider,
) : BaseViewModel(coroutineDispatchers) {

    /**
     * Every new value here starts a new participants request.
     */
    private val searchCriteriaData = MutableLiveData<CallParticipantsSearchCriteria>()

    /**
     * Query search data
     */
    private val searchQueryData = MutableLiveData<String>()

    /**
     * Filter params data
     */
    private val filterParamsData = MutableLiveData<CallParticipantsFilterParams>()

    private val conversationData = MutableLiveData<Conversation>()

    private val isExpandedData = MutableLiveData<Boolean>()

    private val isLoadingData = MutableLiveData<Boolean>()

    private val callEndedEvent = SingleLiveEvent<Boolean>()

    private val errorMessageResEvent = SingleLiveEvent<Int>()

    /**
     * Call Participants data
     */
    val participants: LiveData<List<CallParticipantsListItem>> =
        searchCriteriaData
            .debounce(500)
            .coMapLiveData { searchCriteria ->
                AppLogger.info(TAG, "Show Call Participants request")
                // Cancels the request still running for the previous criteria before starting the
                // new one.
                callParticipantsJob?.cancel()
                return@coMapLiveData async {
                    // An empty callId means the participants of the chat item are requested
                    // instead of those of the call.
                    val participants = if (callId.isNotEmpty()) {
                        repository.request.updateActiveCallParticipants(callId, convId, searchCriteria)
                    } else {
                        repository.request.updateEndedCallParticipants(convId, itemId, searchCriteria)
                    }
                    return@async participants
                }.also { callParticipantsJob = it }.await()
            }

    /**
     * Exposes the value of [searchQueryData]
     */
    val searchQuery: LiveData<String> get() = searchQueryData

    /**
     * Exposes the value of [filterParamsData]
     */
    val filterParams: LiveData<CallParticipantsFilterParams> get() = filterParamsData

    val conversation: LiveData<Conversation> get() = conversationData

    val isExpanded: LiveData<Boolean> get() = isExpandedData

    /** Whether the search item is expanded: the expanded state, under the name the screen reads. */
    val isSearchEnabled: LiveData<Boolean> get() = isExpandedData

    /** Expands or collapses the search: [setExpanded] under the search listeners' name. */
    fun setSearchActive(active: Boolean) = setExpanded(active)

    /** Filters by the typed query: [setSearchQuery] under the query listener's name. */
    fun search(query: String?) = setSearchQuery(query)

    val isLoading: LiveData<Boolean> get() = isLoadingData

    /**
     * Exposes the value of [callEndedEvent]
     */
    val callEnded: LiveData<Boolean> get() = callEndedEvent

    val errorMessageRes: LiveData<Int> get() = errorMessageResEvent

    /**
     * Job to cancel previous call participants request
     */
    private var callParticipantsJob: Job? = null

    init {
        eventBus.register(this)

        launch {
            val registrationState =
                regularRegistrationSvc.registrationState().awaitResultCall()
            // Any state other than REGISTERED shows the no-internet message; this is checked once,
            // at creation.
            if (registrationState != RegistrationState.REGISTERED) {
                errorMessageResEvent.setValue(R.string.res_NoInternetConnection)
            }
        }
    }

    fun attachSwipeBar() {
        launch {
            try {
                val conversation = withContext(coroutineDispatchers.defaultDispatcher) {
                    conversationSvc.observeConversationFromCache(convId).first().awaitSingle()
                }

                // The result is dropped if the coroutine was cancelled while the conversation was
                // loading.
                if (isActive) {
                    conversationData.postValue(conversation)
                }
            } catch (e: JSException) {
                AppLogger.info(TAG, "The Swipe Bar wasn't attached")
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    /**
     * Set expanded or collapsed mode of the participants list
     *
     * @param expanded boolean with list of participant status (expanded or collapsed)
     */
    fun setExpanded(expanded: Boolean) {
        if (isExpandedData.getValue() == expanded) {
            return
        }

        isExpandedData.setValue(expanded)
    }

    /**
     * Delivered on the main thread and queued in order, even when posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: CallEndedEvent) {
        // Only an event for this callId ends the screen; an event with no call never matches,
        // since callId is non-null.
        val callEnded = event.call?.callId == callId
        if (!callEnded) return

        AppLogger.info(TAG, "The Call was ended: move to Conversation Feed")
        callEndedEvent.setValue(true)
    }

    public override fun onCleared() {
        eventBus.unregister(this)
        super.onCleared()
    }

    /**
     * Set filter params for searching Call Participants
     * Will trigger a data update
     *
     * @param filterParams [CallParticipantsFilterParams] object
     */
    fun setFilterParams(filterParams: CallParticipantsFilterParams) {
        // Re-selecting the current filter starts no new request and leaves loading unchanged.
        if (filterParamsData.getValue() == filterParams) {
            return
        }

        // With no query entered yet, the new filter is searched with an empty query.
        val searchQuery = searchQueryData.getValue() ?: ""

        // Loading is set before the criteria change and is not cleared here.
        setLoading(true)

        filterParamsData.setValue(filterParams)

        searchCriteriaData.setValue(CallParticipantsSearchCriteria(searchQuery, filterParams))
    }

    fun setLoading(state: Boolean) {
        isLoadingData.setValue(state)
    }

    /**
     * Search in Call Participants
     * Will trigger a data update
     *
     * @param query [String] object
     */
    fun setSearchQuery(query: String?) {
        if (searchQueryData.getValue() == query?.trim()) {
            return
        }

        // Falls back to ALL when no filter has been chosen yet.
        val filterParams =
            filterParamsData.getValue() ?: CallParticipantsFilterParams.ALL

        setLoading(true)

        // Null and empty queries are both stored and searched as EMPTY_STRING.
        if (query.isNullOrEmpty()) {
            searchQueryData.setValue(EMPTY_STRING)

            searchCriteriaData.setValue(CallParticipantsSearchCriteria(EMPTY_STRING, filterParams))
        } else {
            // The stored query and the search criteria below both get the trimmed query,
            // so " ann " shows as "ann" and is searched as "ann".
            searchQueryData.setValue(query.trim())

            searchCriteriaData.setValue(CallParticipantsSearchCriteria(query.trim(), filterParams))
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("callId")
            item: String,
            @Assisted("convId")
            convId: String,
            @Assisted("itemId")
            itemId: String,
        ): CallParticipantsViewModel
    }

    companion object {
        private const val TAG = "CallParticipantsViewModel"

        private const val EMPTY_STRING = ""
    }
}
