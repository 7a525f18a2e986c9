/*
 * Backs a thread screen. initialize either loads the conversation at once or, if the repository
 * has not finished loading, sets a pending flag. The ConversationsLoadCompleteEvent handler clears
 * that flag and retries the load. loadThread observes the conversation, publishes it with its
 * user, and derives a guest-invite flag. It then fills cachedComments on a coroutine, either by
 * reloading the feed or by syncing the thread from the conversation's creation time. The other
 * load methods push comment pages or collapse counts into commentEvents. Every Rx subscription
 * goes into one CompositeSubscription that onCleared clears.
 */
package com.torrovo.circuit.ncm.feed.reply.viewmodel

import androidx.lifecycle.LiveData
import com.torrovo.circuit.ncm.feed.search.json.ItemData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User
import unnamed.BaseViewModel
import unnamed.ConversationItemsGroup
import unnamed.CoroutineDispatchers
import unnamed.FeedRepository
import unnamed.ItemChoiceList
import unnamed.LevelItem
import unnamed.AppLogger
import androidx.lifecycle.MutableLiveData
import unnamed.RxUtils
import unnamed.SchedulerProvider
import unnamed.ConversationsLoadCompleteEvent
import unnamed.ViewSizeSpec
import unnamed.ThreadViewModelContract
import rx.subscriptions.CompositeSubscription
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.Subscribe

class FeedEditThreadViewModel(
    convId: String,
    private val threadId: String,
    private val feedRepository: FeedRepository,
    private val schedulers: SchedulerProvider,
    private val coroutineDispatchers: CoroutineDispatchers,
) : BaseViewModel(coroutineDispatchers), ThreadViewModelContract {

    companion object {
        const val TAG = "FeedEditThreadViewModel"

        /**
         * These read whatever conversation was last stored, so they give a null topic and a false
         * external flag until a conversation has been stored.
         */
        val FeedEditThreadViewModel.conversationTopic: String?
            get() = _conversationState.getValue()?.first?.topic

        val FeedEditThreadViewModel.isExternalThread: Boolean
            get() = _conversationState.getValue()?.first?.let { RxUtils.isExternalOrDirect(it) } ?: false
    }

    private val conversationId: String = convId

    /**
     * Kept so that a deferred load, triggered by the completion event, uses the same navigation
     * mode the caller passed to initialize.
     */
    private var hasNavigatedFromTopicsPanel: Boolean = false
    private var pendingConversationLoad = false

    private val _conversationState: MutableLiveData<Pair<Conversation, User>> = MutableLiveData()
    override val conversationState: LiveData<Pair<Conversation, User>>
        get() = _conversationState

    /**
     * Receives the ConversationItemsGroup built by loadThread, in either navigation mode.
     */
    private val cachedCommentsState: MutableLiveData<ViewSizeSpec> = MutableLiveData()
    override val cachedComments: LiveData<ViewSizeSpec>
        get() = cachedCommentsState

    /**
     * Carries two kinds of event: ItemChoiceList pages and LevelItem collapse results. Observers
     * must tell them apart by type.
     */
    private val _commentEvents: MutableLiveData<ViewSizeSpec> = MutableLiveData()
    override val commentEvents: LiveData<ViewSizeSpec>
        get() = _commentEvents

    private val _guestInviteState: MutableLiveData<Boolean> = MutableLiveData()
    override val guestInviteState: LiveData<Boolean>
        get() = _guestInviteState

    private val disposables = CompositeSubscription()

    /**
     * A failure here is only logged and nothing is posted, unlike loadOlderComments, which posts
     * an empty page.
     */
    override fun loadOlderItems(threadId: String, itemId: String, limit: Int, fromTime: Long, toTime: Long) {
        val subscription = feedRepository.getOlderComments(threadId, itemId, limit, fromTime, toTime)
            .subscribeOn(schedulers.mainScheduler)
            .observeOn(schedulers.ioScheduler)
            .subscribe(
                {
                    // postValue is used because results are observed on the io scheduler, not the
                    // main thread.
                    _commentEvents.postValue(ItemChoiceList(threadId, it.first, it.second))
                },
                {
                    AppLogger.errorWithThrowable(TAG, it)
                },
            )
        RxUtils.addToCompositeSubscription(subscription, disposables)
    }

    override fun loadOlderComments(threadId: String) {
        val subscription = feedRepository.getCommentsForThread(threadId)
            .subscribeOn(schedulers.mainScheduler)
            .observeOn(schedulers.ioScheduler)
            .subscribe(
                {
                    _commentEvents.postValue(ItemChoiceList(threadId, it.first, it.second))
                },
                {
                    AppLogger.errorWithThrowable(TAG, it)
                    // On failure, observers still get a reply for this thread: an empty list with
                    // -1 as its second value.
                    _commentEvents.postValue(ItemChoiceList(threadId, emptyList(), -1))
                },
            )
        RxUtils.addToCompositeSubscription(subscription, disposables)
    }

    override fun loadCachedOlderComments(threadId: String) {
        launch {
            val cached = withContext(coroutineDispatchers.defaultDispatcher) {
                feedRepository.getOlderCachedComments(
                    threadId,
                    conversationTopic,
                    isExternalThread,
                )
            }
            // For example, an empty cached list leads to the remote path through
            // loadOlderComments. setValue must run on the main thread, so this coroutine has to
            // resume there.
            val hasCommentsInCache: Boolean = cached.first.isNotEmpty()
            if (!hasCommentsInCache) {
                loadOlderComments(threadId)
            } else {
                _commentEvents.setValue(ItemChoiceList(threadId, cached.first, cached.second))
            }
        }
    }

    override fun removeOlderComments(threadId: String, position: Int) {
        // The number of items collapseThread removed is paired with the caller's position in a
        // LevelItem.
        val removedCount = feedRepository.collapseThread(threadId)
        _commentEvents.postValue(LevelItem(removedCount, position))
    }

    @Subscribe
    fun onConversationsLoadingCompleted(event: ConversationsLoadCompleteEvent) {
        // The flag is cleared before loading, so repeated completion events trigger the retry only
        // once.
        if (pendingConversationLoad) {
            pendingConversationLoad = false
            AppLogger.info(TAG, "Attempt to load Conversation after fail loadConversation")
            loadThread(hasNavigatedFromTopicsPanel)
        }
    }

    override fun initialize(hasNavigatedFromTopicsPanel: Boolean) {
        this.hasNavigatedFromTopicsPanel = hasNavigatedFromTopicsPanel
        // If the repository is not ready, nothing loads until a ConversationsLoadCompleteEvent
        // arrives while the flag is set.
        if (feedRepository.isLoadComplete) {
            pendingConversationLoad = false
            loadThread(hasNavigatedFromTopicsPanel)
        } else {
            AppLogger.warning(TAG, "FeedRepository is not ready and Conversation is not loaded")
            pendingConversationLoad = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unsubscribes every conversation and comment subscription this instance started.
        disposables.clear()
    }

    private fun loadThread(hasNavigatedFromTopicsPanel: Boolean) {
        val conversationSubscription = feedRepository.observeConversation(conversationId)
            .subscribeOn(schedulers.mainScheduler)
            .observeOn(schedulers.ioScheduler)
            .subscribe(
                {
                    // The conversation is posted (this runs on the io scheduler) before the
                    // coroutine starts on the main thread, so conversationTopic, isExternalThread
                    // and the creation time read inside it see this emission.
                    _conversationState.postValue(it)
                    launch {
                        if (!hasNavigatedFromTopicsPanel) {
                            val feedItems = withContext(coroutineDispatchers.defaultDispatcher) {
                                feedRepository.reloadFeed(
                                    conversationId,
                                    threadId,
                                    conversationTopic,
                                    isExternalThread,
                                ).let { ConversationItemsGroup(it.first, it.second) }
                            }
                            cachedCommentsState.setValue(feedItems)
                        } else {
                            // Download the thread starting at the conversation's creation time
                            val feedItems = withContext(coroutineDispatchers.defaultDispatcher) {
                                val conv = _conversationState.getValue()?.first
                                // If no conversation is stored, the sync starts from time 0.
                                val time = conv?.creationTime ?: 0L
                                val data = ItemData(threadId, time, "")
                                // The coroutine waits for the single sync result before turning it
                                // into feed items and replacing the stored items.
                                val item = RxUtils.await(feedRepository.syncItem(conversationId, data).toSingle())
                                val list = feedRepository.createFeedItems(item, conversationTopic, isExternalThread)
                                feedRepository.replaceItems(list)
                                    .let { ConversationItemsGroup(it.first, it.second) }
                            }
                            cachedCommentsState.setValue(feedItems)
                        }
                    }
                    val conversation = it.first
                    val user = it.second
                    val isFmrParBool = RxUtils.isUserFormerParticipant(conversation, user.userId)
                    // The flag is true when the user is a former participant, is not a
                    // participant, or the call is marked as a guest invite. For example, a current
                    // participant with no call gets false, since a null call fails the == true
                    // test.
                    val guestInvite = isFmrParBool ||
                        !RxUtils.isParticipantOf(conversation, user.userId) ||
                        conversation.call?.isGuestInvite == true

                    _guestInviteState.postValue(guestInvite)
                },
                {
                    AppLogger.errorWithThrowable(TAG, it)
                    // On error, a null conversation and a false guest flag are published, so
                    // observers are not left waiting.
                    _conversationState.postValue(null)
                    _guestInviteState.postValue(false)
                },
            )
        RxUtils.addToCompositeSubscription(conversationSubscription, disposables)
    }

    class Factory(
        private val conversationId: String,
        private val threadId: String,
        private val feedRepository: FeedRepository,
        private val schedulers: SchedulerProvider,
        private val contextProvider: CoroutineDispatchers,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored: this factory always builds this view model, which is why the cast
         * is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return FeedEditThreadViewModel(conversationId, threadId, feedRepository, schedulers, contextProvider) as T
        }
    }
}
