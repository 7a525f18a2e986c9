/*
 * Holds the state of the conversation selector list. It maps the selector manager's item LiveData
 * into the shown list, and along the way posts Command values to commands for the screen to
 * observe. After init registers it, EventBus events (load completion, telephony changes, user
 * init, registration, avatar updates) lead to a reload gated on the foreground, a filtered-empty
 * command or a local-user update. Paging runs through a PaginationTool fed by PagingLoader, whose
 * loads post Loading and StopLoading. Subscriptions sit in several CompositeSubscriptions and in
 * pagingSubscription, and onCleared releases them, unregisters both buses and resets both postpone
 * callbacks.
 */
package com.torrovo.circuit.ncm.selector.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

import com.torrovo.circuit.common.scrolling.ScrollingThresholdTool
import com.torrovo.circuit.fragments.dialogs.ConversationActionsDialog
import com.torrovo.circuit.ncm.selector.domain.ForegroundPostpone
import com.torrovo.circuit.ncm.selector.filter.data.Filter.Provider.ArchivedFilter
import com.torrovo.circuit.ncm.selector.filter.data.Filter.Provider.ConversationsFilter
import com.torrovo.circuit.ncm.selector.filter.data.Filter.Provider.ExpertFilter
import com.torrovo.circuit.ncm.selector.filter.data.Filter.Provider.GroupFilter
import com.torrovo.circuit.ncm.selector.filter.data.Filter.Provider.OneToOneFilter
import com.torrovo.circuit.registrationstate.RegistrationState

import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription
import rx.Subscription
import androidx.recyclerview.widget.RecyclerView

import unnamed.AppLogger
import unnamed.ConversationSelectedData
import unnamed.MessageSelectorItem
import unnamed.InteropSelectorItem
import unnamed.NoOpSubscriber
import unnamed.PaginationTool
import unnamed.RegistrationManager
import unnamed.RegistrationStateEvent
import unnamed.SchedulerProvider
import unnamed.SelectorItem
import unnamed.SelectorManager
import unnamed.SingleLiveEvent
import unnamed.ConversationsLoadCompleteEvent
import unnamed.LocalUserInitEvent
import unnamed.UserFetchedEvent
import unnamed.IcUserInfoHolder
import unnamed.ViewHolderBase
import unnamed.ProviderViewModelFactory
import unnamed.ShowTelephonyConversationEvent
import unnamed.EmptyStateEvent
import unnamed.ConversationAvatar
import unnamed.addToCompositeSubscription
import unnamed.allConversations
import unnamed.EventBus
import javax.inject.Provider

class SelectorVM(
    private val icUserInfoHolder: IcUserInfoHolder,
    val selectorManager: SelectorManager,
    private val eventBus: EventBus,
    val schedulers: SchedulerProvider,
    private val reloadItemsForegroundPostpone: ForegroundPostpone,
    private val registrationManager: RegistrationManager,
) : ViewModel() {
    /**
     * Starts at page 0 and is completed in onCleared, which ends any subscriber's stream.
     */
    val pageSubject: BehaviorSubject<Int> = BehaviorSubject.create(0)
    val subscriptions = CompositeSubscription()
    private val paginationSubscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * Assigned once in init; each mapped emission can also post a Command as a side effect.
     */
    private val conversationItems: LiveData<List<SelectorItem>>
    val pendingUpdates = SingleLiveEvent<ConversationSelectedData>()
    val selectionEvents = SingleLiveEvent<Boolean>()
    val localUserVisible = MutableLiveData<Boolean>()
    val selectorItems: LiveData<List<SelectorItem>>

    /**
     * Posts ShowFilteredEmpty only for the conversations, one-to-one, group and expert filters;
     * under ArchivedFilter or any other filter nothing is posted here.
     */
    private fun showFilteredEmptyState() {
        val filter = selectorManager.filter
        if (filter is ConversationsFilter ||
            filter is OneToOneFilter ||
            filter is GroupFilter ||
            filter is ExpertFilter
        ) {
            // postValue is used because the EventBus callers are not the only ones; it hands the
            // command to the main thread.
            commands.postValue(Command.ShowFilteredEmpty)
        }
    }

    /**
     * Does nothing while basePaginationTool is null, that is, before startObservePaging has run.
     * Each call adds one more subscription to paginationSubscriptions, which is cleared only in
     * onCleared.
     */
    fun startPagination() {
        basePaginationTool?.let { tool ->
            val disposable = tool
                .observePagination()
                .observeOn(schedulers.ioScheduler)
                .doOnTerminate {
                    // doOnTerminate runs on both completion and error, so loading is set whichever
                    // way the pagination stream ends.
                    tool.loading = true
                }
                .subscribe({
                    // ignored
                }, {
                    AppLogger.error("SelectorViewModel", it)
                    tool.loading = true
                })
            disposable.addToCompositeSubscription(paginationSubscriptions)
        }
    }

    /** Selector loads that the list screen starts when its filter changes. */
    val loadSubscriptions = CompositeSubscription()

    /** The list's paging; replacing it (the screen sets null in onStop) ends the previous one. */
    var pagingSubscription: Subscription? = null
        set(value) {
            field?.unsubscribe()
            field = value
        }

    /** Loads the next page of conversations whenever [recyclerView] is scrolled near its end. */
    fun startObservePaging(recyclerView: RecyclerView) {
        // The offset is 25 items and failed pages are retried 3 times. Storing the tool lets
        // startPagination and the foreground reload reach it, and the pagingSubscription setter
        // unsubscribes any earlier paging.
        val tool = PaginationTool(recyclerView, PagingLoader(), PAGING_OFFSET, PAGING_RETRIES)
        basePaginationTool = tool
        pagingSubscription = tool.observePagination()
            .observeOn(schedulers.ioScheduler)
            .subscribe({ tool.loading = true }, {
                AppLogger.error(TAG, it)
                tool.loading = true
            })
    }

    /** Shows all conversations again: the list's filter goes back to the conversations filter. */
    fun selectDefaultTab() {
        val filterStore = selectorManager.filterStateStore
        // Assigning the store's default filter triggers whatever observes mutableFilter, as any
        // filter change does.
        filterStore.mutableFilter.value = filterStore.defaultFilter
    }

    /**
     * Collects the foreground reloads and the filtered loads from
     * onFilteredConversationListUpdated; it is cleared in onCleared.
     */
    private var subscriptions2 = CompositeSubscription()
    var basePaginationTool: PaginationTool? = null
    var scrollingTool: ScrollingThresholdTool? = null
    /**
     * Refreshed from icUserInfoHolder only while registration is REGISTERED; otherwise it keeps
     * its last value.
     */
    var hasLocalUser = false

    /**
     * Read inside the init mapping; while true, items still pass through unchanged but no
     * list-state Command is posted.
     */
    @Volatile
    var isPaused = false
    val commands = SingleLiveEvent<Command>()

    // Triggered by EventBus
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationsLoadingCompleted(event: ConversationsLoadCompleteEvent) {
        // Every completed load asks for a reload, which runs now or is postponed depending on the
        // foreground state.
        reloadIfForeground()
    }

    // Triggered by EventBus
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSelectorItemsWithToastUpdated(event: ViewHolderBase) {
        // The event's contents are not used; only the current filter decides whether the
        // filtered-empty state is posted.
        showFilteredEmptyState()
    }

    // Triggered by EventBus
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNewSelectorItemAdded(event: NoOpSubscriber) {
        showFilteredEmptyState()
    }

    // Triggered by EventBus
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: UserFetchedEvent) {
        // An event with a null user is ignored.
        event.user?.let {
            updateLocalUserState()
        }
    }

    // Triggered by EventBus
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTelephonyConversationStateChanged(event: ShowTelephonyConversationEvent) {
        reloadIfForeground()
    }

    // Triggered by EventBus
    @Subscribe
    fun onFilteredConversationListUpdated(event: EmptyStateEvent) {
        // This is the set from showFilteredEmptyState plus ArchivedFilter. Only filters outside it
        // reload their items here. With no threadMode, greenrobot's default POSTING delivers on
        // the poster's thread.
        val filter = selectorManager.filter
        if (filter !is ConversationsFilter &&
            filter !is OneToOneFilter &&
            filter !is GroupFilter &&
            filter !is ArchivedFilter &&
            filter !is ExpertFilter
        ) {
            val subscription = selectorManager.loadSelectorItems()
                .subscribe({
                    // ignored
                }, {
                    AppLogger.error("SelectorViewModel", it)
                })
            // Results are ignored; the load's effect comes through the selector manager's item
            // LiveData that init maps.
            subscription.addToCompositeSubscription(subscriptions2)
        }
    }

    // Triggered by EventBus
    @Subscribe
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        // start pagination only when user registration completed
        if (RegistrationState.REGISTERED == event.state) {
            // Only the REGISTERED state starts pagination; other states are ignored.
            startPagination()
        }
    }

    // Triggered by EventBus
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocalUserInitialized(event: LocalUserInitEvent) {
        event.user?.let {
            updateLocalUserState()
        }
    }

    // Triggered by EventBus
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onGroupAvatarUpdated(event: ConversationAvatar) {
        // Carries the event's conversation id so the screen can refresh that one avatar.
        commands.postValue(Command.GroupAvatarUpdated(event.conversationId))
    }

    init {
        // Runs for each emission while observed. A null list counts as empty. For example, an
        // empty list under ArchivedFilter posts ShowEmptyFilter, an empty list under another
        // filter posts ShowEmptyConversations, and three items post ShowConversations. The list is
        // returned unchanged.
        conversationItems = selectorManager.selectorItemsLiveData.map { items ->
            val safe = items.orEmpty()
            if (!isPaused) {
                if (safe.isEmpty()) {
                    if (selectorManager.filter is ArchivedFilter) {
                        commands.postValue(Command.ShowEmptyFilter)
                    } else {
                        commands.postValue(Command.ShowEmptyConversations)
                    }
                } else {
                    commands.postValue(Command.ShowConversations)
                }
            }
            safe
        }
        selectorItems = conversationItems
        // The selector manager is registered on its own bus here and unregistered in onCleared, so
        // its lifetime on the bus follows this view model.
        selectorManager.eventBus.register(selectorManager)
        // From here on, the @Subscribe methods above receive events.
        eventBus.register(this)
        // reload items whenever the app comes back to foreground
        reloadItemsForegroundPostpone.callBack = {
            val subscription = selectorManager.loadItemsDebounced()
                .subscribeOn(schedulers.computationScheduler)
                .observeOn(schedulers.ioScheduler)
                .doOnSubscribe {
                    // Before the debounced load starts, pagination is marked loading and Loading
                    // is posted; success and error both post StopLoading.
                    basePaginationTool?.loading = true
                    commands.postValue(Command.Loading)
                }
                .subscribe({
                    commands.postValue(Command.StopLoading)
                }, {
                    AppLogger.error("SelectorViewModel", it)
                    commands.postValue(Command.StopLoading)
                })

            subscription.addToCompositeSubscription(subscriptions2)
        }
        // This observer, the callback and pending are reset or removed again in onCleared.
        reloadItemsForegroundPostpone.visibilityState.addObserver(reloadItemsForegroundPostpone.visibilityObserver)
        // A new main screen's list loads on the filter event, which the app-wide holder gave an
        // earlier screen: the selected filter is set again for it (a plain start selects the default).
        selectorManager.filterStateStore.mutableFilter.run { value?.let { value = it } }
    }

    /**
     * Cancels the selector manager's coroutine scope when active. Both postpones, the manager's
     * own and this one, get pending false, an empty callback and their observer removed. Then
     * every subscription holder is cleared.
     */
    override fun onCleared() {
        // stop listening in the selector manager
        if (selectorManager.isActive) {
            selectorManager.cancel()
        }
        selectorManager.eventBus.unregister(selectorManager)
        val selectorPostpone = selectorManager.reloadItemsForegroundPostpone
        selectorPostpone.pending = false
        selectorPostpone.callBack = {}
        selectorPostpone.visibilityState.removeObserver(selectorPostpone.visibilityObserver)
        // clear() unsubscribes each held subscription and leaves the composite usable.
        selectorManager.subscriptions.clear()
        selectorManager.countSubscriptions.clear()
        eventBus.unregister(this)
        reloadItemsForegroundPostpone.pending = false
        reloadItemsForegroundPostpone.callBack = {}
        reloadItemsForegroundPostpone.visibilityState.removeObserver(reloadItemsForegroundPostpone.visibilityObserver)
        pageSubject.onCompleted()
        subscriptions2.clear()
        paginationSubscriptions.clear()
        subscriptions.clear()
        loadSubscriptions.clear()
        // Going through the setter unsubscribes the current paging.
        pagingSubscription = null
        scrollingTool = null
    }

    /**
     * Sets value directly, so it must run on the main thread; both callers are MAIN_ORDERED
     * subscribers.
     */
    private fun updateLocalUserState() {
        if (RegistrationState.REGISTERED == registrationManager.registrationState) {
            hasLocalUser = icUserInfoHolder.hasLocalUser
            localUserVisible.value = hasLocalUser
        }
    }

    /** Shows the empty list when [empty], else the conversations. */
    fun postEmptyState(empty: Boolean) =
        commands.postValue(if (empty) Command.ShowEmptyConversations else Command.ShowConversations)

    /**
     * In the foreground the reload callback runs at once; otherwise only pending is set on the
     * postpone, and nothing loads now.
     */
    fun reloadIfForeground() {
        if (reloadItemsForegroundPostpone.visibilityState.isForeground()) {
            reloadItemsForegroundPostpone.callBack()
        } else {
            reloadItemsForegroundPostpone.pending = true
        }
    }

    /**
     * Posted through commands, a SingleLiveEvent. GroupAvatarUpdated carries a conversation id and
     * ShowConversationActions the dialog state.
     */
    sealed class Command {
        object Loading : Command()
        object StopLoading : Command()
        object ShowEmptyConversations : Command()
        object ShowEmptyFilter : Command()
        object ShowFilteredEmpty : Command()
        object ShowPlaceholder : Command()
        object ShowHeader : Command()
        object ShowRefresh : Command()
        object ShowConversations : Command()
        object ShowError : Command()
        object ShowSpinner : Command()
        class GroupAvatarUpdated(val convId: String) : Command()
        class ShowConversationActions(val builder: ConversationActionsDialog.ConversationState) :
            Command()
    }

    /**
     * Delegates to ProviderViewModelFactory, which is built once per factory from the injected
     * Provider.
     */
    class ViewModelFactory(
        val viewModelProvider: Provider<SelectorVM>,
    ) : ViewModelProvider.Factory {
        private val factory = ProviderViewModelFactory(viewModelProvider)
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return factory.create(modelClass)
        }
    }

    /**
     * Only ConversationsFilter loads by page number. Other filters map the whole conversation list
     * each call and ignore page.
     */
    inner class PagingLoader : (Int) -> Observable<Boolean> {
        override fun invoke(page: Int): Observable<Boolean> {
            // The branch is picked when invoke runs, so a filter change affects later pages.
            // Either way the load subscribes on the main scheduler and is observed on the io
            // scheduler; Loading is posted on subscribe, and StopLoading is posted when it ends.
            return when (selectorManager.filter) {
                is ConversationsFilter -> selectorManager.loadConversationsPage(page)
                else -> {
                    val conversations = selectorManager.conversationSvc.getListPromise()
                    selectorManager.mapConversationsToItems(
                        conversations.allConversations(),
                        true
                    )
                }
            }
                .subscribeOn(schedulers.mainScheduler)
                .observeOn(schedulers.ioScheduler)
                .doOnSubscribe {
                    commands.postValue(Command.Loading)
                }.doOnTerminate {
                    commands.postValue(Command.StopLoading)
                }.doOnError {
                    commands.postValue(Command.StopLoading)
                }
        }
    }

    companion object {
        /**
         * Used as the log tag in startObservePaging; other log calls pass the same text literally.
         */
        const val TAG = "SelectorViewModel"
        /** How far before the list's end the next page is asked for, and how often a failed page is retried. */
        private const val PAGING_OFFSET = 25
        private const val PAGING_RETRIES = 3
    }

    /**
     * The last flag passed to ConversationState is whether the item is a InteropSelectorItem.
     */
    fun showConversationActions(item: MessageSelectorItem, isMuted: Boolean, userId: String) {
        // Arguments are positional: id, type, title, avatar, the expanded and selected state, then
        // userId, the InteropSelectorItem check and isMuted as the last one. Reordering them
        // changes what the dialog receives.
        val list = ConversationActionsDialog.ConversationState(
            item.convId,
            item.conversationType,
            item.title,
            item.avatar,
            item.expanded,
            item.selected,
            userId,
            item is InteropSelectorItem,
            isMuted
        )
        // Set at once (a long press runs on the main thread): a list update posted meanwhile
        // would take the place of a posted command, and the actions would never show.
        commands.value = Command.ShowConversationActions(list)
    }
}
