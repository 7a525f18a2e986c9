/*
 * Feeds a paged list of spaces to a selector screen and also handles favoriting and a
 * flagged-items count. The paged list is built in init from a data source factory and fetched on a
 * single-thread executor. Reloading or re-sorting copies the sort filter into the factory and
 * invalidates the current data source, so a new one is built. Event bus handlers are registered in
 * init and removed in onCleared; they react on the main thread to connectivity, favorite, flag and
 * leave events. Results reach observers through LiveData fields.
 */
package com.torrovo.circuit.selector

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.registrationstate.RegistrationState
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBus
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.BooleanCall
import unnamed.CoroutineDispatchers
import unnamed.DataHolder
import unnamed.ItemIdKey
import unnamed.JsCall
import unnamed.LabelListAction
import androidx.lifecycle.MutableLiveData
import unnamed.NullSafeMutableLiveData
import unnamed.RegistrationStateEvent
import unnamed.SingleLiveEvent
import unnamed.SpaceDraftManager
import unnamed.SpaceItemFlaggedEvent
import unnamed.SpaceItemMapper
import unnamed.SpaceLeaveEvent
import unnamed.SpaceListItem
import unnamed.SpaceService
import unnamed.SpacesSelectorDataSourceFactory
import unnamed.StoreHolder
import unnamed.StringDataSource
import unnamed.awaitResultCall

/**
 * sortFilter is mutable, but a new value only affects the list once applySortFilter copies it into
 * the data source factory.
 */
class SpacesSelectorVM constructor(
        private val spaceSvc: SpaceService,
        private val eventBus: EventBus,
        dispatchers: CoroutineDispatchers,
        spacesMapper: SpaceItemMapper,
        draftManager: SpaceDraftManager,
        var sortFilter: LabelListAction) : BaseViewModel(dispatchers) {

    interface SpacesSelectorVMFactory {
        fun create(sortFilter: LabelListAction): SpacesSelectorVM
    }

    /**
     * Holds the status to publish if the call succeeds. On error it signals favoriteFailure with a
     * null value, so observers cannot tell which space failed.
     */
    internal inner class FavoriteCallback(val spaceFavoriteStatus: FavoriteStatus) : BooleanCall.JsCallListener2() {
        override fun onError(call: BooleanCall, error: JsCallException) {
            favoriteFailure.value = null
        }

        override fun onSuccess(call: BooleanCall) {
            this@SpacesSelectorVM.favoriteStatus.value = spaceFavoriteStatus
        }
    }

    class FavoriteStatus(val spaceId: String, val isFavorite: Boolean)

    class SpaceDetails(val spaceId: String, val spaceTitle: String, val avatarUrl: String, val avatarColor: Int, val isFavorite: Boolean)

    /**
     * Pages hold 25 items and are prefetched 25 items ahead, and the first load asks for 75 items
     * (three pages). With no placeholders, the list size counts only loaded items. Int.MAX_VALUE
     * as the max size means loaded pages are never dropped.
     */
    private val config: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(25)
            .setPrefetchDistance(25)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(75)
            .setMaxSize(Int.MAX_VALUE)
            .build()
    private val sourceFactory = SpacesSelectorDataSourceFactory(draftManager, spaceSvc, spacesMapper, sortFilter)
    /**
     * All page fetches run one at a time on this thread, and onCleared shuts it down.
     */
    private val executorService = Executors.newSingleThreadExecutor()
    var favoriteStatus: SingleLiveEvent<FavoriteStatus> = SingleLiveEvent()
    var spaceDetails: SingleLiveEvent<SpaceDetails> = SingleLiveEvent()
    var emptyListSignal: NullSafeMutableLiveData = NullSafeMutableLiveData()
    val favoriteFailure: NullSafeMutableLiveData = NullSafeMutableLiveData()
    val flaggedMessagesCount: MutableLiveData<Long> = MutableLiveData()
    /**
     * No initializer here; init assigns it once config and sourceFactory, which are declared
     * above, already exist.
     */
    var spacesList: LiveData<PagedList<SpaceListItem>>

    override fun onCleared() {
        super.onCleared()
        /**
         * Counterpart to register(this) in init.
         */
        eventBus.unregister(this)
        StoreHolder.store = null
        executorService.shutdown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConnectivityStateChanged(event: RegistrationStateEvent) {
        // On CONNECTED, reload only when nothing has loaded yet; a list that already has items is
        // left alone.
        if (RegistrationState.CONNECTED == event.state) {
            val items = spacesList.value
            if (items == null || items.isEmpty()) {
                emptyListSignal.postValue(null)
                reloadSpaces()
            }
        }
        // Both CONNECTED and REGISTERED refresh the count, so a CONNECTED event that also reloads
        // still updates it.
        if (RegistrationState.CONNECTED == event.state || RegistrationState.REGISTERED == event.state) {
            updateFlaggedMessagesCount()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceFavoritedEvent(event: DataHolder) {
        // Events whose data is null are ignored.
        val spaceId = event.data
        if (spaceId != null) {
            favoriteStatus.value = FavoriteStatus(spaceId, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceItemFlaggedEvent(event: SpaceItemFlaggedEvent) {
        updateFlaggedMessagesCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceItemUnflaggedEvent(event: ItemIdKey) {
        updateFlaggedMessagesCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceLeaveEvent(event: SpaceLeaveEvent) {
        reloadSpaces()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceUnfavoritedEvent(event: StringDataSource) {
        val spaceId = event.data
        if (spaceId != null) {
            favoriteStatus.value = FavoriteStatus(spaceId, false)
        }
    }

    fun onAddToFavorites(spaceId: String) {
        launch {
            try {
                spaceSvc.favoriteSpace(spaceId).start(FavoriteCallback(FavoriteStatus(spaceId, true)))
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    fun onRemoveFromFavorites(spaceId: String) {
        launch {
            try {
                spaceSvc.unfavorite(spaceId).start(FavoriteCallback(FavoriteStatus(spaceId, false)))
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    /**
     * clearNCA runs on the calling thread. Its failure is only logged, and the list is invalidated
     * anyway.
     */
    fun reloadSpaces() {
        try {
            spaceSvc.clearNCA().execute()
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
        }
        applySortFilter()
    }

    fun updateFlaggedMessagesCount() {
        launch {
            // A count that has never been set is treated as 0.
            val curVal = flaggedMessagesCount.value ?: 0
            var cnt: Long
            cnt = try {
                val call = spaceSvc.getFlaggedItemsCount()
                awaitResultCall(call)
            } catch (e: JsCallException) {
                AppLogger.error(TAG, e.localizedMessage)
                // A failed fetch keeps the current count and does not re-sort.
                return@launch
            }
            // Re-sort when the list gains its first or loses its last flagged item
            if (curVal > 0 != cnt > 0) {
                applySortFilter()
            }
            flaggedMessagesCount.value = cnt
        }
    }

    fun applySortFilter() {
        sourceFactory.selectorSortFilter = sortFilter
        // Invalidating makes the paged list builder ask the factory for a new data source, which
        // uses the updated filter. If no list has been delivered yet, nothing is invalidated.
        spacesList.value?.dataSource?.invalidate()
    }

    companion object {
        private const val TAG = "SpacesSelectorViewModel"
    }

    init {
        spacesList = LivePagedListBuilder(sourceFactory, config)
                .setFetchExecutor(executorService)
                .build()
        // Registration comes after spacesList is assigned, because event handlers read it.
        eventBus.register(this)
        try {
            spaceSvc.clearNCA().execute()
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
        }
        // Fetches the first count; until it arrives, flaggedMessagesCount has no value.
        updateFlaggedMessagesCount()
    }
}
