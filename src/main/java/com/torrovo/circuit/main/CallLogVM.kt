/*
 * Serves the main screen's call history as a paged list and answers the screen's call and delete
 * requests. Pages come from CallLogDataSourceFactory over the repository, and each data source
 * reports its loading progress back through this class's TopicListingCallback methods. The model
 * registers on the event bus at init and unregisters in onCleared; in between, call history events
 * change the repository's cached items, and the current data source is then invalidated so that a
 * fresh list is built. The UI stores the tapped row in pendingUtcItem before calling
 * dispatchPendingUtcClick or a delete, and outcomes reach the UI as ViewState values on
 * stateEvents.
 */
package com.torrovo.circuit.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.telephony.TelephonyService
import com.torrovo.circuit.ncm.telephony.calllog.presentation.items.UtcCallMsg
import com.torrovo.circuit.ncm.telephony.calllog.presentation.paging.AddFeedItemAction
import com.torrovo.circuit.ncm.telephony.calllog.presentation.paging.CallLogRepository
import com.torrovo.circuit.ncm.telephony.calllog.presentation.paging.UpdateFeedItemAction
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import com.torrovo.circuit.service.LocalStoreManager
import java.util.concurrent.Executors
import javax.inject.Provider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.conversation.Conversation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.BaseViewModel
import unnamed.CallLogDataSourceFactory
import unnamed.CallLogItemEvent
import unnamed.CallLogItemHolder
import unnamed.CallLogItemRequest
import unnamed.CallWithTextEvent
import unnamed.ComposerActions
import unnamed.DispatcherProvider
import unnamed.EventBus
import unnamed.CallLogListItem
import unnamed.MobilePhoneCallLogService
import unnamed.NoArgRequest
import unnamed.RegistrationStateEvent
import unnamed.SingleLiveEvent
import unnamed.TopicListingCallback
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall
import unnamed.awaitSingle
import unnamed.getRootCauseMessage

/**
 * The call log of the main screen: the paged call history with its voicemails
 * (mobilePhoneCallLogSvc), kept up to date from the call history events, and the checks that run
 * before a call is placed from it (registration, telephony state, call limit, emergency
 * disclaimer).
 */
class CallLogVM(
    private val callLogService: MobilePhoneCallLogService,
    private val registrationSvc: RegularRegistrationSvc,
    private val playerPresenter: ComposerActions,
    private val telephonyService: TelephonyService,
    val localStoreManager: LocalStoreManager,
    private val eventBus: EventBus,
    private val appResources: AppResources,
    private val dispatchers: DispatcherProvider,
    private val repository: CallLogRepository
) : BaseViewModel(dispatchers), TopicListingCallback {

    /**
     * The outcomes the UI acts on. Unavailable means the user is not registered or telephony is
     * down, CannotCall means a phone call is not permitted now, and RequiresSetup means the
     * emergency disclaimer is not yet agreed. ConversationItemOpened carries the row together with
     * the telephony conversation's id.
     */
    sealed class ViewState {
        object CannotCall : ViewState()
        object Unavailable : ViewState()
        object GenericError : ViewState()
        class ErrorMessage(val resourceId: Int) : ViewState()
        object RequiresSetup : ViewState()
        object CallAllowed : ViewState()
        object Ready : ViewState()
        class ConversationItemOpened(val item: UtcCallMsg, val convId: String) : ViewState()
    }

    /** The call log was opened to place a new call while another one is held. */
    var isOutgoingCall = false
    /** The call log was opened to pick the target of a transfer. */
    var isIncomingCall = false
    /** The contacts search opened from the call log picks a transfer target. */
    val transferCall: Boolean get() = isIncomingCall

    /** Set once the view may show names from the contacts. */
    var isViewAttached = false
    /** The row whose call or delete waits for a permission, a dialog or a choice. */
    var pendingUtcItem: UtcCallMsg? = null

    val stateEvents = SingleLiveEvent<ViewState>()
    /**
     * Starts true and stays true until the first onLoadingStateChanged.
     */
    val loading = MutableLiveData<Boolean>().apply { value = true }
    val visible = MutableLiveData<Boolean>()
    val empty = MutableLiveData<Boolean>()
    val conversationLiveData = MutableLiveData<Conversation?>()

    /**
     * Gets this model as its TopicListingCallback, which is how the loading, visible and empty
     * values get updated.
     */
    private val dataSourceFactory = CallLogDataSourceFactory(repository, this)

    /**
     * Pages hold 20 items, and the next page is fetched when the user is within 20 items of the
     * end. The first load asks for 40 items. With no placeholders, the list's size is the number
     * of items loaded so far.
     */
    private val pagedListConfig: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(PAGE_SIZE)
        .setPrefetchDistance(PAGE_SIZE)
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(PAGE_SIZE * 2)
        .build()

    /**
     * One thread, so page fetches run one after another and off the main thread. It is shut down
     * in onCleared.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    /**
     * Each invalidation makes the factory build a new data source, and a new PagedList is emitted
     * here.
     */
    val pagedList: LiveData<PagedList<CallLogListItem>> =
        LivePagedListBuilder<Int, CallLogListItem>(dataSourceFactory, pagedListConfig)
            .setFetchExecutor(fetchExecutor)
            .build()

    init {
        // Paired with eventBus.unregister(this) in onCleared.
        eventBus.register(this)
        // Fills conversationLiveData early. It is reloaded whenever registration reaches
        // REGISTERED.
        loadTelephonyConversation()
    }

    override fun onCleared() {
        eventBus.unregister(this)
        // Running fetches may finish, but no new ones are accepted after this.
        fetchExecutor.shutdown()
        super.onCleared()
    }

    /**
     * postValue can be called from any thread, including the fetch thread. Ready is posted only
     * for a non-empty list; an empty one only sets empty.
     */
    override fun onLoadingStateChanged(isEmpty: Boolean) {
        loading.postValue(false)
        empty.postValue(isEmpty)
        if (!isEmpty) stateEvents.postValue(ViewState.Ready)
    }

    override fun onLoadingStarted() {
        visible.postValue(true)
    }

    override fun onLoadingFinished() {
        visible.postValue(false)
    }

    private fun invalidateDataSource() {
        // Does nothing while no list has been built yet.
        pagedList.value?.dataSource?.invalidate()
    }

    private fun loadTelephonyConversation() {
        launch {
            try {
                val conversation = withContext(dispatchers.ioDispatcher) {
                    callLogService.getTelephonyConversation().awaitResultCall()
                }
                conversationLiveData.value = conversation
            } catch (e: Exception) {
                AppLogger.error(TAG, getRootCauseMessage(e))
            }
        }
    }

    /** Reloads the history as the server has it now, keeping as many items as are loaded. */
    fun refresh() {
        launch(dispatchers.ioDispatcher) {
            // The cache is reloaded before the invalidation, so the new data source reads the
            // fresh history. In the other order it would read the old cache.
            repository.reloadFeedCache()
            invalidateDataSource()
        }
    }

    fun onDialPadClick() {
        launch {
            // A null from checkCallAllowed means every check passed.
            stateEvents.value = checkCallAllowed() ?: ViewState.CallAllowed
        }
    }

    /**
     * Calls the pending row's peer once the checks pass: the disclaimer first, then the telephony
     * conversation that the call screen opens.
     */
    fun dispatchPendingUtcClick() {
        val item = pendingUtcItem ?: return
        launch {
            val refusal = checkCallAllowed()
            if (refusal != null) {
                stateEvents.value = refusal
                return@launch
            }
            // Checked only after the registration and permission checks have passed.
            if (!localStoreManager.isEmergencyCallDisclaimerAgreed()) {
                stateEvents.value = ViewState.RequiresSetup
                return@launch
            }
            try {
                val conversation = withContext(dispatchers.ioDispatcher) {
                    callLogService.getTelephonyConversation().awaitResultCall()
                }
                // Cleared only on success, so after an error the same row can be tried again.
                pendingUtcItem = null
                stateEvents.value = ViewState.ConversationItemOpened(item, conversation.convId)
            } catch (e: Exception) {
                AppLogger.error(TAG, getRootCauseMessage(e))
                stateEvents.value = ViewState.ErrorMessage(R.string.res_TelephonyConnectorDisabled)
            }
        }
    }

    /** Null when a call may be placed, else the state that tells why not. */
    private suspend fun checkCallAllowed(): ViewState? = try {
        // Example: registered but with telephony down gives Unavailable. Registered, up and not
        // permitted gives CannotCall. An exception in either query gives GenericError.
        val registered = withContext(dispatchers.ioDispatcher) {
            registrationSvc.registrationState().awaitResultCall() == RegistrationState.REGISTERED
        }
        when {
            // When the user is not registered, isTelephonyDown is not called.
            !registered || telephonyService.isTelephonyDown() -> ViewState.Unavailable
            !withContext(dispatchers.ioDispatcher) { telephonyService.observePhoneCallPermitted().awaitSingle() } ->
                ViewState.CannotCall
            else -> null
        }
    } catch (e: Exception) {
        AppLogger.error(TAG, getRootCauseMessage(e))
        ViewState.GenericError
    }

    fun onDeleteCallLogItem() {
        val item = pendingUtcItem ?: return
        // Cleared before the request, so a failed delete shows an error but does not keep the row
        // pending.
        pendingUtcItem = null
        launch {
            try {
                withContext(dispatchers.ioDispatcher) { callLogService.deleteCallLog(item.id).awaitCallCompletion() }
            } catch (e: Exception) {
                AppLogger.error(TAG, getRootCauseMessage(e))
                stateEvents.value = ViewState.ErrorMessage(R.string.res_DeleteCallLogFailed)
            }
        }
    }

    /** Deletes the pending voicemail row; a voicemail being played stops first. */
    fun onDeleteVoiceMail() {
        val item = pendingUtcItem ?: return
        pendingUtcItem = null
        // Stops the player first when it is playing this very item.
        if (playerPresenter.getAudioItem()?.convItemId == item.id) playerPresenter.onClear()
        launch {
            try {
                withContext(dispatchers.ioDispatcher) {
                    // Voicemail rows go to the voicemail delete; every other type goes to the call
                    // log delete.
                    if (item.type == com.torrovo.circuit.adapters.FeedListItemType.VOICE_MAIL) {
                        callLogService.deleteVoiceMail(item.id).awaitCallCompletion()
                    } else {
                        callLogService.deleteCallLog(item.id).awaitCallCompletion()
                    }
                }
            } catch (e: Exception) {
                AppLogger.error(TAG, getRootCauseMessage(e))
                stateEvents.value = ViewState.ErrorMessage(R.string.res_DeleteVoicemailFailed)
            }
        }
    }

    fun markItemsRead() {
        launch {
            try {
                withContext(dispatchers.ioDispatcher) { callLogService.markCallHistoryAsRead().awaitResultCall() }
            } catch (e: Exception) {
                // Failures are only logged; nothing is shown to the user.
                AppLogger.error(TAG, getRootCauseMessage(e))
            }
        }
    }

    /**
     * Runs [action] on the repository's cached items on the IO dispatcher, then invalidates so the
     * list shows the change.
     */
    private fun updateItems(action: (MutableList<net.mirivio.protobuf.call_log.CallLogItem>) -> Unit) {
        launch(dispatchers.ioDispatcher) {
            repository.updateCallLogItems(action)
            invalidateDataSource()
        }
    }

    @Subscribe
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        // Other registration states are ignored.
        if (event.registrationState == RegistrationState.REGISTERED) {
            loadTelephonyConversation()
            refresh()
        }
    }

    @Subscribe
    fun onCallHistoryItemsCacheClearedEvent(event: NoArgRequest) {
        refresh()
    }

    @Subscribe
    fun onCallHistoryItemAddedEvent(event: CallLogItemRequest) {
        // Events without an item are dropped.
        val item = event.callLogItem ?: return
        updateItems(AddFeedItemAction(item))
    }

    @Subscribe
    fun onCallHistoryItemDeletedEvent(event: CallLogItemEvent) {
        val item = event.item ?: return
        // Removes every cached item with the same itemId. When none matches, the list stays as it
        // was.
        updateItems { items -> items.removeAll { it.itemId == item.itemId } }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread in posting order. updateItems then moves the
     * work to IO.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallHistoryItemUpdatedEvent(event: CallLogItemHolder) {
        updateItems(UpdateFeedItemAction(event.callLogItem))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallRtcError(event: CallWithTextEvent) {
        // Only errors of telephony calls reach the call log.
        if (event.call.isTelephonyCall) stateEvents.value = ViewState.GenericError
    }

    /** Every requested model class is the activity's one call log view model. */
    class Factory(private val viewModelProvider: Provider<CallLogVM>) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, and the cast is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
    }

    companion object {
        private const val TAG = "CallLogVM"
        /**
         * Drives the page size, the prefetch distance and the initial load hint of 2 × 20 = 40.
         */
        private const val PAGE_SIZE = 20
    }
}
