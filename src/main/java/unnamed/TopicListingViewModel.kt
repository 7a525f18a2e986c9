/*
 * Provides a paged list of topics for one conversation. A data source factory feeds
 * LivePagedListBuilder, which loads pages on a private single-thread executor and reports its
 * progress through the TopicListingCallback methods into refreshingState and emptyState.
 * Conversation item events from the event bus only raise the hasNewItems flag. The list itself
 * reloads only when invalidateTopics runs, which happens from the UI or when registration returns
 * to REGISTERED. The view model registers with the bus at construction, and it must reach
 * onCleared to unregister and stop the executor.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.torrovo.circuit.registrationstate.RegistrationState
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Provider
import net.mirivio.protobuf.conversation.ConversationItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopicListingViewModel constructor(private val conversationId: String,
                                        conversationService: MobileConversationService,
                                        val eventBus: EventBus,
                                        avatarFactory: AvatarFactory,
                                        pageSize: Int) : ViewModel(), TopicListingCallback {
    /**
     * Set to true by relevant item events, and reset to false only in invalidateTopics.
     */
    val hasNewItems: MutableLiveData<Boolean> = MutableLiveData()
    val refreshingState: MutableLiveData<Boolean> = MutableLiveData()
    val emptyState: MutableLiveData<Boolean> = MutableLiveData()
    val pagedListConfig: PagedList.Config
    val dataSourceFactory: ConversationDataSourceFactory
    val topics: LiveData<PagedList<Topic>>
    /**
     * A single thread, so page fetches run one at a time off the main thread; it is shut down in
     * onCleared.
     */
    private val diskIOExecutorService: ExecutorService = Executors.newSingleThreadExecutor()

    init {
        val diskIOExecutor: Executor = diskIOExecutorService
        // The integer division happens first. A pageSize of 1500 gives pages of 20 and an initial
        // load of 60, while 1000 gives 13 and 39.
        pagedListConfig = PagedList.Config.Builder()
                .setInitialLoadSizeHint(pageSize / 75 * 3)
                .setPageSize(pageSize / 75)
                .setEnablePlaceholders(false)
                .build()
        // This view model is passed in as the callback, so every data source the factory creates
        // reports its loading state back here.
        dataSourceFactory = ConversationDataSourceFactory(conversationId, conversationService, avatarFactory, this)
        topics = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
                .setFetchExecutor(diskIOExecutor)
                .build()
        eventBus.register(this)
    }

    override fun onLoadingStateChanged(isEmpty: Boolean) {
        emptyState.postValue(isEmpty)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationItemAdded(event: NewConversationItemEvent) {
        AppLogger.logDebug(LOG_TAG, "onConversationItemAdded()")
        event.item?.let {
            // only consider the current conversation
            // This view only cares about the text messages with topics
            if (isIrrelevantItem(it)) {
                return@let
            }

            var relevantItem = hasTopicForThread(it)
            if (!relevantItem && it.isParent) {
                relevantItem = it.text?.subject != ""
            }

            if (relevantItem) {
                hasNewItems.postValue(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationItemUpdated(event: ConversationItemRow) {
        AppLogger.logDebug(LOG_TAG, "onConversationItemUpdated()")
        event.item?.let {
            // make sure the change is relevant to this view model
            if (isIrrelevantItem(it)) {
                return@let
            }

            // when new topic is post or edited while the post is not in this page
            var relevantItem = false
            if (!hasTopicForThread(it)) {
                relevantItem = !it.text.subject.isNullOrEmpty()
            }

            // when the subject of in the current view is modified
            if (!relevantItem) {
                // A local snapshot of the current list, which is null before the first page list
                // is delivered.
                val topics = topics.value
                if (topics != null) {
                    relevantItem = it.isParent && !topics.isEmpty() && topics.any { topic ->
                        it.threadId == topic?.threadId && it.text.subject != topic.topicSubject
                    }
                }
            }

            if (relevantItem) {
                hasNewItems.postValue(true)
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        // Any other registration state is ignored.
        if (RegistrationState.REGISTERED == event.state) {
            invalidateTopics()
        }
    }

    override fun onLoadingStarted() {
        refreshingState.postValue(true)
    }

    override fun onLoadingFinished() {
        refreshingState.postValue(false)
    }

    /**
     * Returns false before the first page list arrives and while the list is empty.
     */
    private fun hasTopicForThread(item: ConversationItem): Boolean {
        val topics = topics.value
        return if (topics != null) {
            !topics.isEmpty() && topics.any { item.threadId == it?.threadId }
        } else {
            false
        }
    }

    /**
     * Sets the flag directly, so this must run on the main thread. Invalidating the current data
     * source makes the paging builder create a new one from dataSourceFactory and reload the list.
     */
    fun invalidateTopics() {
        hasNewItems.value = false
        topics.value?.dataSource?.invalidate()
    }

    /**
     * Undoes the registration made in init and stops the fetch executor from accepting further
     * tasks.
     */
    override fun onCleared() {
        eventBus.unregister(this)
        diskIOExecutorService.shutdown()
    }

    /**
     * Items from another conversation, or of any type other than TEXT, count as irrelevant.
     */
    private fun isIrrelevantItem(item: ConversationItem): Boolean {
        return item.convId != conversationId || item.type != ConversationItem.ConversationItemType.TEXT
    }

    @Suppress("UNCHECKED_CAST")
    class ViewModelFactory(private val provider: Provider<TopicListingViewModel>) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = provider.get() as T
    }

    companion object {
        private const val LOG_TAG = "TopicListingViewModel"
    }
}
