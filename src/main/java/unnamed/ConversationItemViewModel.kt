/*
 * View model for one conversation item that keeps the latest Conversation delivered over the event
 * bus. It registers with the bus when created and unregisters in onCleared, so the bus refers to
 * it only while the view model is alive. The nested Factory builds it from the same constructor
 * arguments, which ViewModelProvider cannot supply by itself.
 */
package unnamed

import kotlin.Pair

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User

import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rx.subscriptions.CompositeSubscription
import androidx.lifecycle.ViewModelProvider

class ConversationItemViewModel(
    val conversationId: String,
    val itemId: String,
    private val eventBus: EventBus,
    val feedRepository: FeedRepository,
    private val schedulers: SchedulerProvider,
    val coroutineDispatchers: DispatcherProvider
) : BaseViewModel(coroutineDispatchers) {

    /**
     * Null until the first ConversationUpdatedEvent arrives; each later event overwrites it.
     */
    var conversation: Conversation? = null

    /**
     * Cleared in onCleared, so any subscription added here ends with the view model.
     */
    private val disposables = CompositeSubscription()

    val conversationUserData = MutableLiveData<Pair<Conversation, User>>()
    val uiEvents = MutableLiveData<FeedItem>()

    init {
        // Pairs with the unregister in onCleared; without that, the bus would keep referring to
        // this view model after it is cleared.
        eventBus.register(this)
    }

    @Subscribe
    fun onConversationUpdated(conversationUpdatedEvent: ConversationUpdatedEvent) {
        conversation = conversationUpdatedEvent.conversation
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        eventBus.unregister(this)
    }

    class Factory(
        val conversationId: String,
        val itemId: String,
        private val eventBus: EventBus,
        val feedRepository: FeedRepository,
        private val schedulers: SchedulerProvider,
        val coroutineDispatchers: DispatcherProvider
    ) : ViewModelProvider.Factory {
        /**
         * Accepts only ConversationItemViewModel; any other class throws IllegalStateException,
         * and the message names that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when {
                modelClass == ConversationItemViewModel::class.java -> {
                    ConversationItemViewModel(conversationId, itemId, eventBus, feedRepository, schedulers, coroutineDispatchers) as T
                }
                else -> throw IllegalStateException("Unsupported model class = $modelClass")
            }
        }
    }
}
