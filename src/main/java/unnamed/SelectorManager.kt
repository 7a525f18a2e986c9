/*
 * Turns event-bus events into selector items held in repository and posts the repository's list to
 * selectorItemsLiveData. Each @Subscribe handler pushes its data into one PublishSubject channel,
 * and subscribeChannels attaches a processing pipeline to each channel. loadSelectorItems rebuilds
 * the repository from calls and filter-selected conversations. When that load is subscribed, it
 * clears the channel subscriptions, and it subscribes them again only when its source completes.
 * Events that arrive in that window are kept in pendingEvents by emitOrQueue. A second set of
 * subscriptions, countSubscriptions, holds the filter reset and flagged-count work, and each load
 * cancels it.
 */
package unnamed

import com.torrovo.circuit.ncm.selector.domain.ForegroundPostpone
import com.torrovo.circuit.ncm.selector.domain.LiveDataPoster
import com.torrovo.circuit.ncm.selector.domain.SelectorItemSetter
import com.torrovo.circuit.ncm.selector.filter.data.Filter
import com.torrovo.circuit.registrationstate.RegistrationState
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.common.SystemTag
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User
import rx.internal.util.ScalarSynchronousObservable
import rx.subjects.PublishSubject
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import rx.Observable
import androidx.lifecycle.MutableLiveData
import rx.subscriptions.CompositeSubscription
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import rx.BackpressureOverflow

// Keeps the selector items in the repository up to date with conversation, call, user and draft events.
class SelectorManager(
        val conversationSvc: MobileConversationService,
        val myUserProfileRepository: UserSession,
        val repository: ParticipantRepository,
        val itemCreator: SelectorItemFactory,
        val avatarManager: AvatarProvider,
        val draftService: DraftService,
        val eventBus: EventBus,
        val schedulers: SchedulerProvider,
        val filterStateStore: SelectedFilterHolder,
        val reloadItemsForegroundPostpone: ForegroundPostpone,
        coroutineDispatchers: DispatcherProvider
) : CoroutineScope {

    /**
     * Every channel has at most one pipeline from subscribeChannels. A PublishSubject hands items
     * only to current subscribers, so an item sent with onNext while it has none is lost.
     */
    val updateConversationChannel = PublishSubject.create<Conversation>()
    val newConversationChannel = PublishSubject.create<Conversation>()
    val deleteConversationChannel = PublishSubject.create<String>()
    val updateUserChannel = PublishSubject.create<User>()
    val callStateChannel = PublishSubject.create<Call>()
    val muteChannel = PublishSubject.create<Conversation>()
    val unmuteChannel = PublishSubject.create<Conversation>()
    val favoriteUnfavoriteChannel = PublishSubject.create<Conversation>()
    val callRecordingChannel = PublishSubject.create<CallRecordingInfoReceivedEvent>()
    val draftChannel = PublishSubject.create<String>()
    /**
     * Holds every pipeline started by subscribeChannels. Clearing it unsubscribes all channels,
     * the 200 ms ticker and the avatar stream together.
     */
    val subscriptions = CompositeSubscription()
    /**
     * Cleared at the top of loadSelectorItems when that method is called, not when its result is
     * subscribed. This cancels a pending flagged-count update or filter reset from an earlier
     * load.
     */
    val countSubscriptions = CompositeSubscription()
    /**
     * Unbounded, so add never blocks and never rejects an event. It keeps the whole UI event, not
     * only the item sent on the channel.
     */
    val pendingEvents: BlockingQueue<UiResult> = LinkedBlockingQueue()

    /**
     * Coroutines launched in this scope run on the main dispatcher under the job created here.
     */
    override val coroutineContext: CoroutineContext = CoroutineUtils.createJob() + coroutineDispatchers.main

    /**
     * Read from filterStateStore on every access, so two reads can return different filters if the
     * selection changes between them.
     */
    val filter: Filter
        get() = filterStateStore.getFilter()

    /**
     * Written only with postValue, so background pipelines can publish and observers get the
     * latest list on the main thread.
     */
    val selectorItemsLiveData: MutableLiveData<List<SelectorItem>> = MutableLiveData()

    // Stores the conversations that pass the current filter as selector items and emits whether the item list is empty.
    fun mapConversationsToItems(
            source: Observable<out Array<Conversation?>?>,
            excludeTelephony: Boolean
    ): Observable<Boolean> {
        // Runs once for each emitted array. The lock on this is the same one onUserUpdated holds
        // while it emits, so repository writes from the two do not interleave.
        return source.map { convArray ->
                    synchronized(this) {
                        // A null array counts as empty and null entries are dropped. For example,
                        // with excludeTelephony true, [telephony conversation, null, group
                        // conversation] where both conversations pass the filter yields only the
                        // group item.
                        val validConversations = convArray.orEmpty().filterNotNull().filter {
                            ConversationUtils.shouldBeHandledWithFilter(it, filter) && !(excludeTelephony && it.isTelephony)
                        }

                        repository.addAll(
                                validConversations.map {
                                    itemCreator.createItem(it, avatarManager.getAvatar(it))
                                }
                        )
                    }
                    // The mapped value is discarded. flatMap then replaces it with the whole
                    // repository list, which includes items from earlier pages and not just this
                    // page.
                    Unit
                }
                .flatMap { repository.observeAll() }
                .doOnNext { selectorItemsLiveData.postValue(it) }
                .map(ConversationsEmptyCheck)
    }

    /**
     * A non-telephony conversation is always visible. A telephony conversation is visible only
     * while hasActiveCall2 holds for it.
     */
    fun Conversation.isVisibleConversation(): Boolean = !isTelephony || ConversationUtils.hasActiveCall2(this)

    /**
     * Passes false for excludeTelephony, so telephony conversations that pass the filter are kept
     * in the page.
     */
    fun loadConversationsPage(count: Int): Observable<Boolean> {
        return mapConversationsToItems(
                ConversationUtils.awaitObservable(conversationSvc.loadMoreConversations(count)),
                false
        )
    }

    // Reloads all selector items for the current filter; channel subscriptions are restarted once loading completes.
    fun loadSelectorItems(clearItems: Boolean = false): Observable<Boolean> {
        // Runs at call time, even if the returned Observable is never subscribed.
        countSubscriptions.clear()

        // The archived flag is true only for ArchivedFilter. Each call is mapped to the
        // conversation with its convId, and that conversation must pass the filter as read when it
        // arrives.
        val callItems =
                ConversationUtils.awaitObservable(
                                conversationSvc.getCallsForSelector(filter is Filter.Provider.ArchivedFilter)
                        )
                        .flatMap(CallArrayToObservable)
                        .flatMap { ConversationUtils.observeConversationById(conversationSvc, it.convId) }
                        .filter { conv -> ConversationUtils.shouldBeHandledWithFilter(conv, filter) }
                        .map { conv -> itemCreator.createItem(conv, avatarManager.getAvatar(conv)) }

        // A local copy is needed because the filter property has a custom getter and cannot be
        // smart cast. It also keeps one filter for the whole when.
        val currentFilter = filter
        val conversationSource: Observable<Conversation> =
                when (currentFilter) {
                    is Filter.Provider.LabelFilter, is Filter.Provider.ArchivedFilter -> {
                        // Label and archived filters both load by the filter's key. onErrorReturn
                        // turns a load failure into a single fallback value from ItemFilters and
                        // then completes the stream.
                        CoroutineUtils.filterNotNull(
                                        ConversationUtils.awaitObservable(
                                                        conversationSvc.getConversationsByLabel(currentFilter.key)
                                                )
                                                .flatMap(FromIterable.forLabel)
                                )
                                .onErrorReturn(ItemFilters.forLabel)
                    }
                    is Filter.Provider.OneToOneFilter -> {
                        CoroutineUtils.filterNotNull(
                                        ConversationUtils.awaitObservable(
                                                        conversationSvc.getConversationsByType(
                                                                Conversation.ConversationType.DIRECT
                                                        )
                                                )
                                                .flatMap(FromIterable.forDirect)
                                )
                                .onErrorReturn(ItemFilters.forDirect)
                    }
                    is Filter.Provider.GroupFilter -> {
                        CoroutineUtils.filterNotNull(
                                        ConversationUtils.awaitObservable(
                                                        conversationSvc.getConversationsByType(
                                                                Conversation.ConversationType.GROUP
                                                        )
                                                )
                                                .flatMap(FromIterable.forGroup)
                                )
                                .onErrorReturn(ItemFilters.forGroup)
                    }
                    is Filter.Provider.ExpertFilter -> {
                        CoroutineUtils.filterNotNull(
                                        ConversationUtils.awaitObservable(
                                                        conversationSvc.getConversationsBySystemTag(
                                                                SystemTag.IC
                                                        )
                                                )
                                                .flatMap(FromIterable.forSystemTag)
                                )
                                .onErrorReturn(ItemFilters.forSystemTag)
                    }
                    else -> {
                        // The reset starts as soon as this branch is built, when loadSelectorItems
                        // is called. Its errors are only logged, and tracking it in
                        // countSubscriptions lets the next load cancel it.
                        ConversationUtils.addToCompositeSubscription(
                                ConversationUtils.toCompletable(
                                                conversationSvc.resetFilteredConversations()
                                        )
                                        .subscribe({}, { AppLogger.errorWithThrowable("SelectorManager", it) }),
                                countSubscriptions
                        )
                        // The full list is merged with guest conversations, and a guest
                        // conversation is kept only if HasCallPredicate accepts it.
                        Observable.merge(
                                CoroutineUtils.filterNotNull(
                                        ConversationUtils.awaitObservable(
                                                        conversationSvc.getListPromise()
                                                )
                                                .flatMap(FromIterable.forList)
                                ),
                                ConversationUtils.awaitObservable(
                                                conversationSvc.getGuestConversations()
                                        )
                                        .flatMap(FromIterable.forGuests)
                                        .filter(HasCallPredicate)
                        )
                    }
                }

        // Call items and filtered conversation items form one source. Both IndexedFilter steps
        // must pass before ConversationSelectorItemMapper builds an item.
        return Observable.merge(callItems, conversationSource.filter(IndexedFilter(0, this)).filter(IndexedFilter(1, this)).map(ConversationSelectorItemMapper(this)))
                .doOnSubscribe {
                    // When both doOnSubscribe steps are present, the one added by
                    // loadItemsDebounced runs first, so an empty list can be posted twice.
                    if (clearItems) {
                        selectorItemsLiveData.postValue(emptyList())
                    }
                    // Unsubscribes every channel before the load starts, so events that go through
                    // emitOrQueue are queued until the load completes.
                    subscriptions.clear()
                    // The repository is emptied before any new item arrives, so items left from
                    // the previous filter do not survive the reload.
                    repository.clear()
                }
                .doOnCompleted {
                    // This runs before toList emits, so the channels are live again before the
                    // collected items are added to the repository. The flagged count is then
                    // fetched and passed to CountCallback. Its value is swapped for the list size
                    // and then for the repository list, which CallsEmptyCheck maps to true when it
                    // is empty. If the source fails, onCompleted never fires and the channels stay
                    // unsubscribed.
                    subscribeChannels()
                }
                .toList()
                .doOnNext { repository.addAll(it) }
                .flatMap { items ->
                    ConversationUtils.awaitObservable(conversationSvc.getFlaggedItemsCount())
                            .doOnNext(CountCallback(this))
                            .map { items.size }
                }
                .flatMap { repository.observeAll() }
                .doOnNext { selectorItemsLiveData.postValue(it) }
                .map(CallsEmptyCheck)
    }

    // Emits the item if the channel has subscribers, otherwise queues the event.
    fun <T : Any> PublishSubject<T>.emitOrQueue(
        item: T,
        event: UiResult
    ) {
        // Checking first matters because a PublishSubject drops items when it has no observers.
        // For example, an update that arrives while a load is running goes to pendingEvents
        // instead of being lost.
        if (hasObservers()) {
            onNext(item)
        } else {
            pendingEvents.add(event)
        }
    }

    /**
     * Calling this runs loadSelectorItems at once, which clears countSubscriptions and may start
     * the filter reset. Debounce then passes a repository list only after 150 ms with no newer
     * list.
     */
    fun loadItemsDebounced(): Observable<Boolean> {
        return loadSelectorItems()
                .debounce(150, TimeUnit.MILLISECONDS)
                .doOnSubscribe { selectorItemsLiveData.postValue(emptyList()) }
    }

    /**
     * Call this only after subscriptions has been cleared; otherwise each channel gets a second
     * pipeline and each event is processed twice. User updates are batched: a batch is emitted
     * when the user channel has been quiet for a second or when 16 reloaded items have gathered,
     * whichever comes first. The CheckResult warning is suppressed because each subscription is
     * handed to addToCompositeSubscription through run.
     */
    @Suppress("CheckResult")
    fun subscribeChannels() {

        // observeOn moves all processing after the emission onto the computation scheduler, so the
        // event-bus thread only calls onNext.
        updateConversationChannel
                .observeOn(schedulers.computationScheduler)
                .doOnNext(ConversationUpdateAction(this))
                .flatMap(ConversationSourceMapper(this))
                .subscribe(UserListUpdater(this), SelectorErrorLogger4)
                .run { ConversationUtils.addToCompositeSubscription(this, subscriptions) }

        // Each new conversation must pass NewConversationFilter. It then becomes an item, passes
        // through NotificationHandler, and is expanded into the list that ListSubscriber receives.
        newConversationChannel
                .observeOn(schedulers.computationScheduler)
                .filter(NewConversationFilter(this))
                .map(NewConversationItemMapper(this))
                .doOnNext(NotificationHandler<SelectorItem>(this))
                .flatMap(ConversationAddedItemsMapper(this))
                .subscribe(ListSubscriber(this), NewConversationErrorLogger<Throwable>())
                .run { ConversationUtils.addToCompositeSubscription(this, subscriptions) }

        // The deleted conversation's id is mapped first, and ConversationDeletedItemsMapper then
        // turns it into the list passed to ConversationListSubscriber.
        deleteConversationChannel
                .observeOn(schedulers.computationScheduler)
                .map(StringMapper(this))
                .flatMap(ConversationDeletedItemsMapper<SelectorItem, Observable<List<SelectorItem>>>(this))
                .subscribe(ConversationListSubscriber<SelectorItem>(this), SelectorErrorHandler2)
                .run { ConversationUtils.addToCompositeSubscription(this, subscriptions) }

        // Updates are counted only after UserUpdateMapper, TrueMapper and SelectorItemReloadMapper.
        // ObserveUpdateUser4 sees each one as it passes.
        val updatedUsers = updateUserChannel
                .flatMap(UserUpdateMapper(this))
                .filter(TrueMapper.instance)
                .flatMap(SelectorItemReloadMapper<SelectorItem, Observable<SelectorItem>>(this))
                .doOnNext(SelectorItemSetter(repository))
        // Collects the updates until the user channel has been quiet for a second.
        updatedUsers.buffer(updateUserChannel.debounce(1, TimeUnit.SECONDS), 16)
                .flatMap(ParticipantListMapper(this))
                .subscribe(LiveDataPoster(selectorItemsLiveData), UserUpdatesErrorLogger.instance)
                .run { ConversationUtils.addToCompositeSubscription(this, subscriptions) }

        // subscribeOn on a PublishSubject moves only the act of subscribing. Calls emitted later
        // are processed on whichever thread calls onNext.
        callStateChannel
                .subscribeOn(schedulers.computationScheduler)
                .flatMap(CallStateMapper(this))
                .flatMap(ResultMapper(this))
                .subscribe(CallStateItemsPoster(this), CallStateErrorLogger)
                .run { ConversationUtils.addToCompositeSubscription(this, subscriptions) }

        // Like the call-state channel, this uses subscribeOn, so each mute is handled on the
        // thread that emitted it.
        muteChannel
                .subscribeOn(schedulers.computationScheduler)
                .doOnNext(ConversationFilterUpdateHandler(this))
                .flatMap(MutedItemsReloadMapper(this))
                .subscribe(RosterListAction<SelectorItem>(this), ConversationMuteErrorLogger.INSTANCE)
                .run { ConversationUtils.addToCompositeSubscription(this, subscriptions) }

        // Each unmute passes through ConversationFilterHandler before ConversationMapFunction maps
        // it.
        unmuteChannel
                .subscribeOn(schedulers.computationScheduler)
                .doOnNext(ConversationFilterHandler(this))
                .flatMap(ConversationMapFunction(this))
                .subscribe(ListCallback(this), ConversationUnmuteErrorLogger.instance)
                .run { ConversationUtils.addToCompositeSubscription(this, subscriptions) }

        // Favorite and unfavorite events share this channel, and FavoriteChangeFilter decides
        // which conversations go on to be mapped and reloaded.
        favoriteUnfavoriteChannel
                .subscribeOn(schedulers.computationScheduler)
                .filter(FavoriteChangeFilter<Conversation, Boolean>(this))
                .flatMap(FavoriteConversationMapper(this))
                .doOnNext(FavoriteItemUpdateAction(this))
                .flatMap(FavoriteItemsReloadMapper(this))
                .subscribe(ParticipantsListAction<SelectorItem>(this), SelectorErrorLogger4)
                .run { ConversationUtils.addToCompositeSubscription(this, subscriptions) }

        // Each recording event is mapped by CallFilter to a value that ConnectionStateMapper
        // expands into a list of items.
        callRecordingChannel
                .observeOn(schedulers.computationScheduler)
                .map(CallFilter(this))
                .flatMap(ConnectionStateMapper<Boolean, List<SelectorItem>>(this))
                .subscribe(CallRecordingItemsPoster<SelectorItem>(this), CallRecordingErrorLogger)
                .run { ConversationUtils.addToCompositeSubscription(this, subscriptions) }

        // Only draft saves made while this pipeline is subscribed reach it, because onSaveDraft
        // does not queue.
        draftChannel
                .observeOn(schedulers.computationScheduler)
                .doOnNext(ConversationLoadAction(this))
                .flatMap(ProfileMapper(this))
                .subscribe(ListConsumer<Any>(this), SelectorErrorLogger2)
                .run { ConversationUtils.addToCompositeSubscription(this, subscriptions) }

        // Observable.interval ticks on the computation scheduler by default. The ticker runs until
        // subscriptions is cleared, and each tick goes to the dispatcher only if
        // NonEmptyCheckFunction accepts it.
        Observable.interval(200, TimeUnit.MILLISECONDS)
                .filter(NonEmptyCheckFunction<Long, Boolean>(this))
                .map(SelectorTickMapper(this))
                .subscribe(ConversationEventDispatcher(this), SelectorManagerErrorLogger)
                .run { ConversationUtils.addToCompositeSubscription(this, subscriptions) }

        // Up to 256 avatar updates are buffered while processing lags. With the default overflow
        // strategy, a 257th pending update raises an error, which goes to SelectorErrorLogger4 and
        // ends this subscription.
        avatarManager
                .observeAvatars()
                .observeOn(schedulers.computationScheduler)
                .onBackpressureBuffer(256L, null, BackpressureOverflow.ON_OVERFLOW_DEFAULT)
                .doOnNext(IndexedHandler(0, this))
                .subscribe(IndexedHandler(1, this), SelectorErrorLogger4)
                .run { ConversationUtils.addToCompositeSubscription(this, subscriptions) }
    }

    @Subscribe
    fun onCallRecordingInfoReceived(event: CallRecordingInfoReceivedEvent) {
        AppLogger.debug("SelectorManager", "onCallRecordingInfoReceived")
        // An event without a call is dropped before it can be queued.
        event.call ?: return

        // The event is both the channel item and the queued entry.
        callRecordingChannel.emitOrQueue(event, event)
    }

    @Subscribe
    fun onCallStateChanged(event: CallItem) {
        val call = event.call
        // An event with a null call is ignored silently, without a log entry.
        if (call != null) {
            val convId = call.convId
            AppLogger.debug("SelectorManager", "onCallStateChanged $convId ${call.state}")

            // A null or empty conversation id is logged as a warning and the event is dropped.
            if (convId.isNullOrEmpty()) {
                AppLogger.warning("SelectorManager", "onCallStateChanged: convId should not be null or empty")
                return
            }
            callStateChannel.emitOrQueue(call, event)
        }
    }

    @Subscribe
    fun onConversationDeleted(event: StringRequest) {
        AppLogger.debug("SelectorManager", "onConversationDeleted")
        event.data?.let {
            AppLogger.debug("SelectorManager", "onConversationDeleted: convId=$it")
            // This goes straight to onNext rather than emitOrQueue, so a delete that arrives while
            // channels are unsubscribed is not delivered.
            deleteConversationChannel.onNext(it)
        }
    }

    @Subscribe
    fun onConversationMuted(event: ConversationMutedEvent) {
        event.conversation?.let {
            AppLogger.debug("SelectorManager", "onConversationMuted: convId=${it.convId}")
            muteChannel.emitOrQueue(it, event)
        }
    }

    @Subscribe
    fun onConversationNavigateReload(event: ConversationNavigateReloadEvent) {
        event.conversation?.let {
            AppLogger.debug("SelectorManager", "onConversationNavigateReload: convId=${it.convId}")
            // A navigate-reload is handled exactly like a conversation update, on the same
            // channel.
            updateConversationChannel.emitOrQueue(it, event)
        }
    }

    @Subscribe
    fun onConversationSetFavorite(event: ConversationFavoritedEvent) {
        event.conversation?.let {
            AppLogger.debug("SelectorManager", "onConversationSetFavorite: convId=${it.convId}")
            favoriteUnfavoriteChannel.emitOrQueue(it, event)
        }
    }

    @Subscribe
    fun onConversationSetUnfavorite(event: ConversationUnfavoritedEvent) {
        // Unlike the favorite event, the conversation here is read from data, but both go to the
        // same channel.
        event.data?.let {
            AppLogger.debug("SelectorManager", "onConversationSetUnfavorite: convId=${it.convId}")
            favoriteUnfavoriteChannel.emitOrQueue(it, event)
        }
    }

    @Subscribe
    fun onConversationUnmuted(event: ConversationUnmutedEvent) {
        event.conversation?.let {
            AppLogger.debug("SelectorManager", "onConversationUnmuted: convId=${it.convId}")
            unmuteChannel.emitOrQueue(it, event)
        }
    }

    @Subscribe
    fun onConversationUpdated(event: ConversationUpdatedEvent) {
        event.conversation?.let {
            // The joinable-call check is evaluated only when the conversation has a call;
            // otherwise the log shows null.
            AppLogger.debug(
                "SelectorManager",
                "onConversationUpdated: convId=${it.convId}, " + "callIsNotNull=${it.call != null}, " + "call.isAllowed=${it.call?.let { call -> ConversationUtils.hasJoinableCall(call) }}, " + "conversation.isTemporary=${it.isTemporary}"
            )
            updateConversationChannel.emitOrQueue(it, event)
        }
    }

    @Subscribe
    fun onConversationsFlaggedTotalCountChanged(event: IntegerRequest) {
        // A null value is ignored. The count is handed to repository.setFlaggedCount on the computation
        // scheduler, and the refreshed list is published.
        event.value?.let {
            // The single count is cast to Int. Adding the work to countSubscriptions lets a new
            // loadSelectorItems cancel an update that has not yet run.
            ConversationUtils.addToCompositeSubscription(
                    ScalarSynchronousObservable.create(it.toInt())
                            .subscribeOn(schedulers.computationScheduler)
                            .doOnNext { count -> repository.setFlaggedCount(count) }
                            .flatMap { repository.observeAll() }
                            .subscribe(
                                    { selectorItemsLiveData.postValue(it) },
                                    ErrorLogger
                            ),
                    countSubscriptions
            )
        }
    }

    @Subscribe
    fun onNewConversationCreated(event: ConversationCreatedEvent) {
        event.getConversation()?.let {
            AppLogger.debug("SelectorManager", "onNewConversationCreated: convId=${it.convId}")
            // Only conversations with a topLevelItem are emitted. This bypasses the queue, so they
            // are lost while the channel has no subscribers.
            if (it.topLevelItem != null) newConversationChannel.onNext(it)
        }
    }

    // On registration the reload runs right away in the foreground, otherwise it is marked as pending.
    @Subscribe
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        // Every state other than REGISTERED is ignored.
        if (RegistrationState.REGISTERED == event.state) {
            val postpone = reloadItemsForegroundPostpone
            if (postpone.visibilityState.isForeground()) {
                postpone.callBack.invoke()
            } else {
                postpone.pending = true
            }
        }
    }

    @Subscribe
    fun onSaveDraft(event: ConversationIdRequest) {
        AppLogger.debug("SelectorManager", "onSaveDraft")
        // Without observers the draft id is dropped, not queued.
        if (draftChannel.hasObservers()) {
            draftChannel.onNext(event.conversationId)
        }
    }

    @Subscribe
    fun onUserUpdated(event: UserUpdatedEvent) {
        event.user?.let {
            AppLogger.debug("SelectorManager", "onUserUpdated: userId=${it.userId}")
            // Users flagged noData are only logged and never reach the channel.
            if (it.noData) {
                AppLogger.debug(
                        "SelectorManager",
                        "The user (${it.userId}) does not have Data - skip"
                )
            } else {
                // Holds the same lock as mapConversationsToItems, so a user update waits for any
                // repository write in progress there.
                synchronized(this) { updateUserChannel.emitOrQueue(it, event) }
            }
        }
    }

    companion object {

        /**
         * Builds the item the same way mapConversationsToItems does, but skips the filter check
         * and does not post the list to selectorItemsLiveData.
         */
        @JvmStatic
        fun addConversationItem(manager: SelectorManager, conversation: Conversation) {
            manager.repository.addOrReplace(manager.itemCreator.createItem(
                        conversation,
                        manager.avatarManager.getAvatar(conversation)
                ))
        }
    }
}
