/*
 * Keeps a paged, searchable list of one conversation's participants, and handles add and remove
 * requests and event-bus notifications that touch that list. At construction it blocks while it
 * reads the conversation from cache and seeds the repository wrapper with the current query. The
 * paged list then loads through ParticipantsDataSourceFactory on its own single-thread executor,
 * and reports progress back through the TopicListingCallback overrides into listState. Later
 * changes (a new search query, a finished add or remove, or a relevant event) rebuild the query
 * and pass it, with the cached conversation and pendingRemovals, to updateRepo, then invalidate
 * the current data source so a fresh list is paged in. Event subscription starts in init and ends
 * in onCleared.
 */
package com.torrovo.circuit.ncm.details.participants.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.torrovo.circuit.ncm.details.participants.paging.ConvParticipantsRepositoryWrapper
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.model.ConvParticipantsQueryData
import com.torrovo.circuit.sdk.model.ParticipantFilterType
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.conversation.Participant
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseViewModel
import unnamed.ConvParticipantItem
import unnamed.ConversationUpdatedEvent
import unnamed.MobileConversationService
import unnamed.NewConversationItemEvent
import unnamed.ConversationService
import unnamed.CoroutineDispatchers
import unnamed.SingleLiveEvent
import unnamed.AppLogger
import unnamed.NullSafeMutableLiveData
import unnamed.ParticipantsDataSourceFactory
import unnamed.RegistrationStateEvent
import unnamed.RxUtils
import unnamed.ScreenState
import unnamed.ConversationDeleteFromCacheEvent
import unnamed.TopicListingCallback
import unnamed.UserSession
import unnamed.UserUpdatedEvent
import org.greenrobot.eventbus.EventBus

class ConvParticipantsViewModel(
    private val convId: String,
    private val repositoryWrapper: ConvParticipantsRepositoryWrapper,
    private val conversationSvc: MobileConversationService,
    private val myUserProfileRepository: UserSession,
    private val eventBus: EventBus,
    private val dispatchers: CoroutineDispatchers
) : BaseViewModel(dispatchers), TopicListingCallback {
    /** Builds the view model of one conversation's participants (ConvParticipantsViewModelFactory). */
    interface Factory {
        fun create(convId: String): ConvParticipantsViewModel
    }

    companion object {
        private const val LOG_TAG = "ConvParticipantsViewModel"
        private const val PAGE_SIZE = 25
        /**
         * The first load asks for two pages, 25 * 2 = 50 items.
         */
        private const val INITIAL_LOAD_HINT = PAGE_SIZE * 2
        /**
         * Debounce in milliseconds applied by startSearch(true) before the query runs.
         */
        private const val SEARCH_DELAY = 500L
    }

    /**
     * Holds at most one pending search: startSearch cancels the previous job first, so fast typing
     * ends in a single updateRepo call.
     */
    private var searchJob: Job? = null
    /**
     * Read only when createQueryData builds a query, with null treated as ACTIVE; setting it does
     * not reload the list by itself.
     */
    val filterType = MutableLiveData<ParticipantFilterType>()
    var pendingParticipant: ConvParticipantItem? = null
    /**
     * Latest known conversation, null until the cache read in init succeeds; while it is null,
     * every updateRepo call below is skipped by its return@ label.
     */
    private var conversation: Conversation? = null
    val listState = MutableLiveData<ScreenState>()
    /**
     * searchExpanded returns this same LiveData object, so a write through either name is seen by
     * observers of both.
     */
    val loadingFlag = MutableLiveData<Boolean>()

    /** Whether the search field is expanded (the screen's toolbar turns white): [loadingFlag]. */
    val searchExpanded: MutableLiveData<Boolean> get() = loadingFlag
    val scrollToIndex = SingleLiveEvent<Int>()
    val participantsErrorEvent = NullSafeMutableLiveData()
    val conversationDeletedEvent = NullSafeMutableLiveData()
    val conversationUpdatedEvent = NullSafeMutableLiveData()
    /**
     * Passed to every updateRepo call; handleParticipantResult drops a participant's id when its
     * add or remove request finishes, whether it succeeded or failed.
     */
    val pendingRemovals = ArrayList<String>()
    /**
     * Read from the session once, on first use in onConversationUpdated.
     */
    private val localUserId: String by lazy {
        myUserProfileRepository.userId ?: ""
    }
    var searchQuery = ""

    init {
        listState.postValue(ScreenState.IdleState)
        // Loads the conversation and the first participants before the list is built.
        runBlocking {
            // A failed cache read is only logged; conversation then stays null and updateRepo
            // below is skipped.
            try {
                initConversation()
            } catch (e: Exception) {
                AppLogger.error(LOG_TAG, RxUtils.getStackTrace(e))
            }
            val queryParams = createQueryData()
            repositoryWrapper.updateRepo(queryParams, conversation ?: return@runBlocking, pendingRemovals)
        }
        // Registered after the blocking seed, so event handlers never run before the first
        // updateRepo attempt.
        eventBus.register(this)
    }

    /**
     * Kotlin runs initializers in declaration order, so this factory and the LiveData below are
     * built only after init has seeded the repository.
     */
    private val participantsDataSourceFactory =
        ParticipantsDataSourceFactory(repositoryWrapper, this)

    /**
     * Without placeholders the list counts only loaded items; a new page of 25 is fetched when the
     * reader comes within 25 items of the end, and the unbounded max size means loaded pages are
     * never dropped.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(PAGE_SIZE)
        .setPrefetchDistance(PAGE_SIZE)
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(INITIAL_LOAD_HINT)
        .setMaxSize(Int.MAX_VALUE)
        .build()

    /**
     * One thread, so page loads run one after another; onCleared shuts it down.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    /**
     * Each invalidate makes the builder ask the factory for a new data source and post a new
     * PagedList here.
     */
    val participants: LiveData<PagedList<ConvParticipantItem>> = LivePagedListBuilder(
        participantsDataSourceFactory,
        pagedListConfig
    ).setFetchExecutor(fetchExecutor)
        .build()

    /**
     * Example: with no filter chosen and searchQuery "ann", this yields (convId, "ann", ACTIVE).
     */
    private fun createQueryData(): ConvParticipantsQueryData {
        val filterType = filterType.value ?: ParticipantFilterType.ACTIVE

        return ConvParticipantsQueryData(
            convId, searchQuery, filterType
        )
    }

    /**
     * Handles the result of participant addition/removal.
     */
    private fun handleParticipantResult(
        result: Result<Conversation>,
        participant: ConvParticipantItem
    ) {
        // On success the returned conversation replaces the cache, and the list is not reloaded in
        // this branch. On failure the list is rebuilt from the repository and an error event is
        // posted with a null payload.
        result.fold(
            onSuccess = {
                pendingRemovals.remove(participant.userId)
                conversation = it
            },
            onFailure = {
                AppLogger.errorWithMessage(
                    LOG_TAG, RxUtils.getCauseChain(it)
                )
                pendingRemovals.remove(participant.userId)
                updateParticipantsList()
                participantsErrorEvent.postValue(null)
            })
    }

    private suspend fun initConversation() {
        // Waits on the IO dispatcher for the first cached emission; any failure propagates to the
        // catch in init.
        withContext(dispatchers.ioDispatcher) {
            conversation = RxUtils.awaitSingle(
                RxUtils.observeConversationFromCache(conversationSvc, convId).first()
            )
        }
    }

    suspend fun addParticipantRequest(convId: String, userId: String): Conversation {
        // Only the userId is set on the new Participant.
        val addedParticipant = Participant()
        addedParticipant.userId = userId
        // Returns the conversation the service answers with; a failed call throws, and callers
        // catch it with runCatching.
        return withContext(dispatchers.ioDispatcher) {
            RxUtils.awaitResultCall(
                conversationSvc.addParticipant(
                    convId, addedParticipant,
                    false
                )
            )
        }
    }

    suspend fun removeParticipantRequest(convId: String, userId: String): Conversation {
        return withContext(dispatchers.ioDispatcher) {
            RxUtils.awaitResultCall(conversationSvc.removeParticipant(convId, userId))
        }
    }


    internal fun addParticipantBack(participant: ConvParticipantItem) {
        launch {
            // Wraps a thrown failure in a Result, so handleParticipantResult deals with both
            // outcomes.
            val result = runCatching {
                addParticipantRequest(convId, participant.userId)
            }

            handleParticipantResult(result, participant)
        }
    }


    internal fun removeParticipant(participant: ConvParticipantItem) {
        launch {
            val result = runCatching {
                removeParticipantRequest(convId, participant.userId)
            }

            handleParticipantResult(result, participant)
        }
    }


    /**
     * Searches only the pages loaded so far. Example: with 50 items loaded and the user at
     * position 30, the index is 30; if the user is not loaded it is -1. The list is invalidated
     * before the index is emitted.
     */
    fun scrollToParticipant(userId: String) {
        val participants = participants.value ?: return

        val userIndex = participants.firstOrNull { it.userId == userId }
            ?.let { participants.indexOf(it) } ?: -1

        invalidateList()

        scrollToIndex.value = userIndex
    }


    internal fun startSearch(withDelay: Boolean) {
        AppLogger.info(LOG_TAG, "startSearch")

        searchJob?.cancel()
        searchJob = launch {
            // Wait before we start search.
            if (withDelay) delay(SEARCH_DELAY)

            val queryParams = createQueryData()
            repositoryWrapper.updateRepo(queryParams, conversation ?: return@launch, pendingRemovals)
            invalidateList()
        }
    }

    /**
     * Same steps as startSearch without the delay, but the job is not kept in searchJob, so a
     * later search cannot cancel it.
     */
    fun updateParticipantsList() {
        AppLogger.info(LOG_TAG, "updateParticipantsList")
        launch {
            val queryParams = createQueryData()
            repositoryWrapper.updateRepo(queryParams, conversation ?: return@launch, pendingRemovals)
            invalidateList()
        }
    }

    // Its JVM name differs from the searchQuery property's setter.
    @JvmName("startSearchQuery")
    fun setSearchQuery(newQuery: String) {
        // An unchanged query returns early, so repeated identical input does not restart the
        // debounce.
        if (searchQuery == newQuery) {
            return
        }
        searchQuery = newQuery
        startSearch(true)
    }

    /**
     * True posts InitialState and false posts DoneState; onLoadingStarted posts the separate
     * LoadingState.
     */
    override fun onLoadingStateChanged(isLoading: Boolean) {
        if (isLoading) {
            // The paged list loads on its fetch thread: the states are posted to the main thread.
            listState.postValue(ScreenState.InitialState)
        } else {
            listState.postValue(ScreenState.DoneState)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationDeleteFromCache(event: ConversationDeleteFromCacheEvent) {
        AppLogger.info(LOG_TAG, "onConversationDeleteFromCache")

        // Deletions of other conversations are ignored.
        if (event.value == convId) {
            conversationDeletedEvent.postValue(null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationItemAddEvent(event: NewConversationItemEvent) {
        val conversationItem = event.item ?: return

        val conversationId = conversationItem.convId
        // Only SYSTEM items of this conversation are considered.
        if (conversationId == convId && conversationItem.type == ConversationItem.ConversationItemType.SYSTEM) {
            AppLogger.info(LOG_TAG, "onConversationItemAddEvent: conversationId = $conversationId")

            // Only these five system content types reload the list; any other system item is
            // ignored.
            val hitList = listOf(
                ConversationItem.SystemItem.ContentType.CONVERSATION_MODERATED,
                ConversationItem.SystemItem.ContentType.PARTICIPANT_ADDED,
                ConversationItem.SystemItem.ContentType.PARTICIPANT_REMOVED,
                ConversationItem.SystemItem.ContentType.MODERATOR_RIGHTS_GRANTED,
                ConversationItem.SystemItem.ContentType.MODERATOR_RIGHTS_DROPPED
            )

            if (hitList.contains(conversationItem.system.type)) {
                updateParticipantsList()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationUpdated(event: ConversationUpdatedEvent) {
        event.conversation?.let {
            if (it.convId == convId) {
                AppLogger.info(LOG_TAG, "onConversationUpdated: conversationId = $convId")
                // The cached conversation is replaced without reloading the list; the event is
                // posted only when isParticipantOf reports that the local user is not in it.
                conversation = it

                if (!RxUtils.isParticipantOf(it, localUserId)) {
                    conversationUpdatedEvent.postValue(null)
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        AppLogger.debug(LOG_TAG, "onRegistrationStateChanged: " + event.state)

        // Every registration state other than REGISTERED is ignored.
        if (event.state == RegistrationState.REGISTERED)
            updateParticipantsList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUserUpdateEvent(event: UserUpdatedEvent) {
        val userId = event.user?.userId ?: return
        AppLogger.info(LOG_TAG, "onUserUpdateEvent: userId = $userId")

        // Users that isParticipantOf does not place in the cached conversation are ignored, so
        // their updates cause no reload.
        if (!RxUtils.isParticipantOf(conversation, userId))
            return

        updateParticipantsList()
    }

    override fun onLoadingStarted() {
        listState.postValue(ScreenState.LoadingState)
    }

    override fun onLoadingFinished() {
        listState.postValue(ScreenState.DoneState)
    }

    override fun onCleared() {
        // Cancelling the search and unregistering first stops new updateRepo calls. shutdown lets
        // a running page load finish but accepts no new tasks.
        searchJob?.cancel()
        searchJob = null
        eventBus.unregister(this)
        fetchExecutor.shutdown()
        super.onCleared()
    }

    private fun invalidateList() {
        AppLogger.info(LOG_TAG, "invalidateList")
        // Before the first PagedList is delivered the value is null, and nothing is invalidated.
        participants.value?.dataSource?.invalidate()
    }

    interface ConvParticipantsViewModelFactory {
        fun create(convUri: String): ConvParticipantsViewModel
    }
}
