/*
 * Loads a feed conversation from the repository, exposes the results through LiveData fields and
 * reacts to event bus events for conversation updates and finished loading. It registers on the
 * event bus when built and unregisters in onCleared, and that is also when its
 * CompositeSubscription is cleared. loadConversation remembers the last query so the
 * loading-complete event can repeat the load, with or without the cache depending on
 * loadFromCache. Older thread comments are fetched separately on the main scheduler.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.Subscribe
import rx.subscriptions.CompositeSubscription

class FeedViewModel(
    val convId: String?,
    val feedRepository: FeedRepository,
    private val eventBus: EventBus,
    val schedulers: SchedulerProvider,
    val dispatchers: DispatcherProvider
) :
    BaseViewModel(dispatchers) {
    /**
     * This register call on creation is paired with the unregister call in onCleared.
     */
    init {
        eventBus.register(this)
    }

    val conversationAndUser = MutableLiveData<Pair<Conversation, User>>()
    val feedItems = SingleLiveEvent<ViewSizeSpec>()
    val olderFeedItems = SingleLiveEvent<ViewSizeSpec>()
    val conversationUpdates = SingleLiveEvent<Conversation>()
    val loadingCompleted = SingleLiveEvent<Boolean>()
    val errorMessages = SingleLiveEvent<String>()
    val disposables = CompositeSubscription()
    private var readStates: Map<String, Boolean?> = emptyMap()
    var loadFromCache = false
    var conversation: Conversation? = null
    private var lastQuery: String? = null

    fun loadConversation(query: String?, withCache: Boolean) {
        lastQuery = query

        // The query is saved before this check, so a later call from
        // onConversationsLoadingCompleted can reuse it even when this load is skipped.
        if (!feedRepository.isLoadComplete()) return
        if (convId.isNullOrEmpty()) {
            AppLogger.warning("FeedViewModel", "The Conversation Id must be not null or empty")
            return
        }

        val observable =
            if (withCache) {
                AppLogger.info("FeedViewModel", "load conversation")
                // The cached path observes the conversation; the uncached path loads the
                // conversation together with the user.
                feedRepository.observeConversation(convId)
            } else {
                AppLogger.info("FeedViewModel", "load conversation without cache")
                feedRepository.loadConversationWithUser(convId)
            }

        val disposable = observable
            .subscribeOn(schedulers.computationScheduler)
            .observeOn(schedulers.ioScheduler)
            .subscribe(
                FeedLoadAction(this, query),
                FeedViewModelErrorHandler(this)
            )
        addToCompositeSubscription(disposable, disposables)
    }


    fun setReadStates(feedListItems: List<FeedItem>) {
        // Keys are item ids and values are the collapsed flags; each call replaces the whole map,
        // and for a duplicate id the last item's value wins.
        readStates = feedListItems.associate { it.itemId to it.collapsed }
    }


    @Subscribe
    fun onConversationUpdated(event: ConversationUpdatedEvent) {
        val conversation = event.conversation
        // Events without a conversation are ignored; otherwise the observers, the cached field and
        // the repository all receive the new one.
        if (conversation != null) {
            conversationUpdates.postValue(conversation)
            this.conversation = conversation
            feedRepository.setConversation(conversation)
        }
    }

    @Subscribe
    fun onConversationsLoadingCompleted(event: ConversationsLoadCompleteEvent) {
        loadingCompleted.postValue(true)
        AppLogger.info("FeedViewModel", "ConversationsLoadCompleteEvent is received. loadFromCache = $loadFromCache")
        // loadFromCache works once: it is reset before the cached reload, so the next completion
        // event loads without the cache.
        if (loadFromCache) {
            loadFromCache = false
            loadConversation(lastQuery, true)
        } else {
            loadConversation(lastQuery, false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        AppLogger.info("FeedViewModel",  "feed view model is cleared $this")
        disposables.clear()
        eventBus.unregister(this)
    }

    fun getConversationTopic(): String? {
        return conversation?.topic
    }

    fun loadOlderItems(threadId: String, position: Int) {
        val disposable = feedRepository.getCommentsForThread(threadId)
            .subscribeOn(schedulers.mainScheduler)
            .observeOn(schedulers.mainScheduler)
            .subscribe(
                { conversationItems ->
                    olderFeedItems.setValue(ItemChoiceList(threadId, conversationItems.first, position))
                }
            ) { error: Throwable ->
                AppLogger.error("FeedViewModel", error.message)
                // On failure, an empty ItemChoiceList for the same thread and position is still
                // set.
                olderFeedItems.setValue(ItemChoiceList(threadId, emptyList(), position))
            }
        addToCompositeSubscription(disposable, disposables)
    }

    fun isSecureConversation(): Boolean {
        val conversation = conversation
        // This is false while no conversation has been set.
        return conversation != null && RxUtils.isExternalOrDirect(conversation)
    }

    companion object

    class ViewModelFactory(
        private val conversationId: String?,
        val feedRepository: FeedRepository,
        private val eventBus: EventBus,
        val schedulers: SchedulerProvider,
        private val contextProvider: DispatcherProvider
    ) :
        ViewModelProvider.Factory {
        /**
         * The cast is unchecked because the factory builds a FeedViewModel whatever class is
         * requested.
         */
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FeedViewModel(
                conversationId,
                feedRepository,
                eventBus,
                schedulers,
                contextProvider
            ) as T
        }
    }
}
