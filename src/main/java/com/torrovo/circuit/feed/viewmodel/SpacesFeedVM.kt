package com.torrovo.circuit.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.torrovo.circuit.feed.model.SpaceTopicItemMapper
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.space.Spaces
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBus
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.DispatcherProvider
import unnamed.ItemIdKey
import unnamed.SpaceItemUnlikedEvent
import unnamed.MatchedTopicsHolder
import unnamed.ModelHolder
import unnamed.NullSafeMutableLiveData
import unnamed.RegistrationStateEvent
import unnamed.SingleLiveEvent
import unnamed.SpaceDraftManager
import unnamed.SpaceItemFlaggedEvent
import unnamed.SpaceItemLikedEvent
import unnamed.SpaceService
import unnamed.SpaceTopicListItem
import unnamed.StringDataHolder
import unnamed.TopicDataSourceFactory
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall
import unnamed.getRootCauseMessage

/**
 * A [BaseViewModel] used for the space feed screen to control various actions and receive system-wide events to apply
 * to the feed.
 *
 * @param spaceId The id of the space whose topics to query for.
 * @param matchedTopicsProvider Provider of the matched topics passed to the feed data source.
 * @param topicLastReadTimestamps The last read timestamps of the topics, keyed by topic id.
 * @param spaceService A service containing space-related data operations.
 * @param topicsMapper A mapper used to create [SpaceTopicListItem]s for the feed.
 * @param draftManager The draft manager passed to the feed data source.
 * @param coroutineDispatchers A set of dispatchers used for running asynchronous tasks on specific threads.
 * @param eventBus An [EventBus] used to receive events from around the system.
 * @param registrationSvc The service used to query the registration state.
 */
class SpacesFeedVM(
    private val spaceId: String,
    private val matchedTopicsProvider: MatchedTopicsHolder,
    private val topicLastReadTimestamps: HashMap<String, Long>,
    private val spaceService: SpaceService,
    private val topicsMapper: SpaceTopicItemMapper,
    draftManager: SpaceDraftManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val eventBus: EventBus,
    private val registrationSvc: RegularRegistrationSvc
) : BaseViewModel(coroutineDispatchers) {

    private val spaceNameData = MutableLiveData<String>()

    /**
     * While true, onCleared skips the read timestamp update.
     */
    private var timestampSkipped = false

    /**
     * A sealed class containing any actionable navigation events to handle in the activity.
     *
     * @property [OpenTopic] An event that represents the necessity of navigating to a topic with the associated id.
     */
    sealed class Navigation {
        /**
         * See [Navigation].
         *
         * @property topicId The id of the topic to open.
         */
        class OpenTopic(val topicId: String) : Navigation()
    }

    val boolEvents = SingleLiveEvent<Boolean>()

    val subscriptionHolder = NullSafeMutableLiveData()

    val isUserActive = MutableLiveData<Boolean>()
    val joinRequestEvents = SingleLiveEvent<JoinRequestState>()

    val isModerator = MutableLiveData<Boolean>()

    private var pagedFeed: LiveData<PagedList<SpaceTopicListItem>>

    private val navigationEvents = SingleLiveEvent<Navigation>()

    /**
     * Pages of 10 with a prefetch distance of 10 items, and a first load of 30 items (three
     * pages). With no placeholders the list holds only loaded items. A max size of Int.MAX_VALUE
     * means loaded pages are never dropped while scrolling.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(10)
        .setPrefetchDistance(10)
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(30)
        .setMaxSize(Int.MAX_VALUE)
        .build()

    private val feedDataSource = TopicDataSourceFactory(
        draftManager, spaceService, spaceId, topicLastReadTimestamps, topicsMapper, matchedTopicsProvider
    )

    private val fetchExecutor = Executors.newSingleThreadExecutor()

    val spaceNameLive: LiveData<String>
        get() = spaceNameData

    val navigationLive: LiveData<Navigation>
        get() = navigationEvents

    /** The feed's topics, page by page, as the feed screen's adapter shows them. */
    val pagedFeedLive: LiveData<PagedList<SpaceTopicListItem>>
        get() = pagedFeed

    /**
     * Creates the paged feed using the data source factory and the config above, registers with the event bus,
     * clears old NCAs and loads the space details.
     */
    init {
        val executor = fetchExecutor
        // A single-thread executor runs page fetches one at a time, off the main thread.
        pagedFeed = LivePagedListBuilder(feedDataSource, pagedListConfig)
            .setFetchExecutor(executor)
            .build()

        // The @Subscribe handlers below receive events only after this call; onCleared undoes it
        // with unregister.
        eventBus.register(this)

        //clear old NCAs
        try {
            // Runs synchronously on the constructing thread. A failure is logged so the ViewModel
            // is still built.
            spaceService.clearNCA().execute()
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
        }
        launch {
            withContext(coroutineDispatchers.ioDispatcher) {
                try {
                    // Any failure here, including the cast, is only logged, leaving the name,
                    // isUserActive and isModerator unset. The values are posted from this IO thread.
                    val space = spaceService.getSpace(spaceId).awaitResultCall()
                    spaceNameData.postValue(space.name)
                    val userData = space.userData
                    // Without user data, isUserActive and isModerator stay unset.
                    if (userData != null) {
                        isUserActive.postValue(userData.state === Spaces.Participant.State.ACTIVE)
                        // Authors get the same moderator rights as moderators.
                        isModerator.postValue(
                            userData.role === Spaces.Participant.Role.MODERATOR || userData.role === Spaces.Participant.Role.AUTHOR)
                    }
                } catch (e: Exception) {
                    AppLogger.errorWithThrowable(TAG, e)
                }
            }
        }
    }

    /**
     * Receives the NCA data event; only the event's model is read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNCADataEvent(event: ModelHolder) {
        val model = event.model
    }

    /**
     * On a registration state event, refreshes the feed once the app is registered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        AppLogger.debug(TAG, "onRegistrationStateChanged: " + event.registrationState)
        // Only a change to REGISTERED refreshes the feed; other states are only logged.
        if (event.registrationState == RegistrationState.REGISTERED) {
            refreshFeed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceItemFlaggedEvent(event: SpaceItemFlaggedEvent) {
        AppLogger.debug(TAG, "onSpaceItemFlaggedEvent: item with id: ${event.itemId} was flagged")
        // Invalidating the current data source makes the LivePagedListBuilder create a new one and
        // reload the feed from the start.
        invalidateFeed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceItemLikedEvent(event: SpaceItemLikedEvent) {
        AppLogger.debug(TAG, "onSpaceItemLikedEvent: item with id: ${event.itemId} was liked")
        invalidateFeed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceItemUnflaggedEvent(event: ItemIdKey) {
        AppLogger.debug(TAG, "onSpaceItemUnflaggedEvent: item with id: ${event.itemId} was unflagged")
        invalidateFeed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceItemUnlikedEvent(event: SpaceItemUnlikedEvent) {
        AppLogger.debug(TAG, "onSpaceItemUnlikedEvent: item with id: ${event.itemId} was unliked")
        invalidateFeed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTopicDeletedEvent(event: StringDataHolder) {
        AppLogger.debug(TAG, "onTopicDeletedEvent: topic with: ${event.data} was deleted")
        // A deletion also clears NCAs through refreshFeed, while like and flag changes only
        // invalidate.
        refreshFeed()
    }

    /**
     * When this ViewModel is no longer needed, unregister from the bus, post null to the subscription holder,
     * update the space's read timestamp for active users and unsubscribe from the space.
     */
    override fun onCleared() {
        super.onCleared()
        // Unregisters first, so no bus event reaches this ViewModel after it is cleared.
        eventBus.unregister(this)
        fetchExecutor.shutdown()
        subscriptionHolder.postValue(null)

        try {
            //mark last read and unsubscribe from space
            if (isUserActive.value == true && !timestampSkipped) {
                // The timestamp update runs before the unsubscribe in the same try, so if it
                // throws, the unsubscribe is skipped.
                spaceService.updateReadTimestamp(spaceId, System.currentTimeMillis()).execute()
            }
            spaceService.unsubscribe(spaceId).execute()
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
        }
    }

    /**
     * Refreshes the feed. Steps:
     *
     * 1. Clear all old NCAs received
     * 2. Invalidate the feed (see [invalidateFeed])
     */
    fun refreshFeed() {
        try {
            // A failed NCA clear does not stop the feed from being invalidated.
            spaceService.clearNCA().execute()
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
        }
        invalidateFeed()
    }

    /**
     * Uses the registration state of [registrationSvc] to determine if we're disconnected. If we get an error
     * fetching the registration state, returns true.
     *
     * @return `true` if not registered and `false` otherwise.
     */
    suspend fun isDisconnected(): Boolean {
        // Defaults to true, so a failed registration-state query is treated as disconnected.
        var result: Boolean = true
        try {
            result = registrationSvc.registrationState().awaitResultCall() != RegistrationState.REGISTERED
        } catch (e: Exception) {
            AppLogger.error(TAG, getRootCauseMessage(e))
        }
        return result
    }

    //consider exposing as an event to avoid calls from activity
    fun invalidateFeed() {
        // Does nothing until the paged list has produced its first value.
        pagedFeed.value?.dataSource?.invalidate()
    }

    /**
     * Posts a navigation event to [navigationEvents] using the [topicId] to open a topic from the current context,
     * unless disconnected.
     *
     * @param topicId The id of the topic to open.
     */
    fun openTopic(topicId: String) {
        launch {
            // When disconnected, the request is dropped and no navigation event is posted.
            if (isDisconnected()) {
                return@launch
            }
            navigationEvents.postValue(Navigation.OpenTopic(topicId))
        }
    }

    /**
     * Sends a join request for the space and emits a [JoinRequestState] with the space's name.
     */
    fun sendJoinRequest() {
        launch {
            withContext(coroutineDispatchers.ioDispatcher) {
                try {
                    spaceService.joinSpace(spaceId).awaitResultCall()
                    // Reuses the name loaded in init and fetches the space only if it is not there
                    // yet. If this fetch fails, the join has already been sent but no
                    // JoinRequestState is emitted.
                    val name = spaceNameLive.value ?: spaceService.getSpace(spaceId).awaitResultCall().name

                    // Only a successful join reaches this line, so joined is always true; failures
                    // emit nothing.
                    joinRequestEvents.postValue(JoinRequestState(true, name))
                } catch (e: Exception) {
                    AppLogger.errorWithThrowable(TAG, e)
                }
            }
        }
    }

    /**
     * Unflags the topic if it is flagged, flags it otherwise.
     */
    fun toggleTopicFlag(isTopicFlagged: Boolean, topicId: String) {
        launch {
            try {
                if (isTopicFlagged) {
                    spaceService.unflagItem(topicId).awaitCallCompletion()
                } else {
                    spaceService.flagItem(topicId).awaitCallCompletion()
                }
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }


    /**
     * A factory for creating [SpacesFeedVM] instances.
     */
    interface ViewModelFactory {
        fun create(
            spaceId: String,
            provider: MatchedTopicsHolder,
            topicLastReadTimestamps: HashMap<String, Long>
        ): SpacesFeedVM
    }

    /**
     * The result of a join request.
     *
     * @property joined Whether the user joined the space.
     * @property spaceName The name of the space.
     */
    class JoinRequestState(val joined: Boolean, val spaceName: String)

    companion object {
        private const val TAG = "SpacesFeedViewModel"
    }
}
