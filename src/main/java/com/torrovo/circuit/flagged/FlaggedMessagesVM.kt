/*
 * Exposes the user's flagged messages as a paged list, together with LiveData for loading
 * progress, list state, one-shot events and unflag failures. Pages are fetched on a dedicated
 * single-thread executor, and the data source reports back through callbacks that post state from
 * that thread. Event bus notifications and user unflag actions first update the repository on the
 * io dispatcher, then invalidate the data source so the paged list is rebuilt from the changed
 * data. The view model registers on the bus when built and unregisters in onCleared.
 */
package com.torrovo.circuit.flagged

import unnamed.ViewState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.torrovo.circuit.flagged.paging.FlaggedMessagesRepository
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.DispatcherProvider
import unnamed.EventBus
import unnamed.FlaggedMessage
import unnamed.FlaggedMessagesDataSourceFactory
import unnamed.ItemIdKey
import unnamed.RegistrationStateEvent
import unnamed.SingleLiveEvent
import unnamed.SpaceItemFlaggedEvent
import unnamed.SpaceService
import unnamed.TopicListingCallback
import unnamed.ProviderViewModelFactory
import unnamed.awaitCallCompletion
import unnamed.getRootCauseMessage
import javax.inject.Provider
import org.greenrobot.eventbus.Subscribe

class FlaggedMessagesVM(
    private val flaggedMessagesRepo: FlaggedMessagesRepository,
    private val spaceSvc: SpaceService,
    private val regularRegistrationSvc: RegularRegistrationSvc,
    private val eventBus: EventBus,
    private val dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    sealed class Event {
        object NewItemsAvailable : Event()
    }

    /**
     * Starts true and only becomes false after a load completes while the client is REGISTERED.
     */
    val isInitialLoading = MutableLiveData<Boolean>().apply { value = true }
    val isLoading = MutableLiveData<Boolean>()
    val events = SingleLiveEvent<Event>()

    /** The list's state: Error while the client is not registered, so no flagged items can be loaded, then Loaded. */
    val messageState = MutableLiveData<List<ViewState>>()

    /** A message whose unflagging failed, so that its row is drawn again with its flag. */
    val msgActionFailed = MutableLiveData<FlaggedMessage?>()

    /** The data source reports from its fetch thread: the states are posted. */
    private val viewCallbacks: TopicListingCallback = object : TopicListingCallback {
        override fun onLoadingStateChanged(hasNewItems: Boolean) {
            // When not registered, only Error is posted and the method returns, so
            // isInitialLoading stays true and no NewItemsAvailable event fires.
            if (regularRegistrationSvc.registrationState().result() != RegistrationState.REGISTERED) {
                messageState.postValue(listOf(ViewState.Error))
                return
            }

            isInitialLoading.postValue(false)
            messageState.postValue(listOf(ViewState.Loaded))

            if (hasNewItems) {
                events.postValue(Event.NewItemsAvailable)
            }
        }

        override fun onLoadingStarted() {  isLoading.postValue(true) }

        override fun onLoadingFinished() { isLoading.postValue(false) }
    }

    private val dataSourceFactory = FlaggedMessagesDataSourceFactory(flaggedMessagesRepo, viewCallbacks)

    /**
     * Pages hold 15 items, loading starts 15 items before the end, and the first load asks for 45
     * (15 * 3). Integer.MAX_VALUE as max size keeps loaded pages from being dropped.
     */
    private val pagedListConfig: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(15)
        .setPrefetchDistance(15)
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(15 * 3)
        .setMaxSize(Integer.MAX_VALUE)
        .build()

    /**
     * Each invalidation makes the factory create a new data source, and this LiveData then emits a
     * new PagedList built from it.
     */
    val pagedList: LiveData<PagedList<FlaggedMessage>> =
        LivePagedListBuilder<Int, FlaggedMessage>(dataSourceFactory, pagedListConfig)
            .setFetchExecutor(Executors.newSingleThreadExecutor())
            .build()

    init {
        // Paired with eventBus.unregister(this) in onCleared.
        eventBus.register(this)
    }

    // Makes the paged list reload its data from the repository
    internal fun invalidateDataSource(){
        // Does nothing when no list has been emitted yet.
        pagedList.value?.dataSource?.invalidate()
    }

    fun unFlagItem(itemId: String) {
        launch(dispatchers.io) {
            try {
                // The item is removed locally only after the server call returns without throwing.
                // Removal must come before invalidation so that the new data source no longer sees
                // the item.
                awaitCallCompletion(spaceSvc.unflagItem(itemId))
                flaggedMessagesRepo.removeItem(itemId)
                invalidateDataSource()
            } catch (e: Exception) {
                AppLogger.error("FlaggedMessagesVM", getRootCauseMessage(e))
                // Searches the currently loaded snapshot, so this posts null when the item is not
                // among the loaded pages.
                msgActionFailed.postValue(pagedList.value?.firstOrNull { it?.itemId == itemId })
            }
        }
    }

    @Subscribe
    fun onRegistrationStateChanged(event: RegistrationStateEvent){
        // Both CONNECTED and REGISTERED refresh the cache; every other state is ignored.
        if (event.registrationState == RegistrationState.CONNECTED
            || event.registrationState == RegistrationState.REGISTERED) {
            launch(dispatchers.io) {
                flaggedMessagesRepo.reloadCache()
                invalidateDataSource()
            }
        }
    }

    @Subscribe
    fun onSpaceItemFlaggedEvent(event: SpaceItemFlaggedEvent){
        launch(dispatchers.io) {
            // Fetches and adds the newly flagged item, then reloads the list so it appears.
            flaggedMessagesRepo.addItemById(event.itemId)
            invalidateDataSource()
        }
    }

    @Subscribe
    fun onSpaceItemUnflaggedEvent(event: ItemIdKey) {
        launch(dispatchers.io) {
            flaggedMessagesRepo.removeItem(event.itemId)
            invalidateDataSource()
        }
    }

    override fun onCleared() {
        super.onCleared()
        eventBus.unregister(this)
    }

    /**
     * Hands creation to ProviderViewModelFactory, which is built from the injected provider.
     */
    class Factory(private val viewModelProvider: Provider<FlaggedMessagesVM>) : ViewModelProvider.Factory {
        private val viewModelFactory = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModelFactory.create(modelClass)
        }
    }
}
