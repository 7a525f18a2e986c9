/*
 * Raises an updates-pending flag for the selector from event bus events: a rise in the total
 * unread count above a known nonzero count, or a newly added text item or missed call. The view
 * model registers on the bus when created and unregisters in onCleared. Handlers run on the main
 * thread, which the LiveData setValue call requires. Observers read the flag from updates.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem
import org.greenrobot.eventbus.ThreadMode
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.ViewModelProvider

class SelectorContentUpdatesViewModel(val eventBus: EventBus) : ViewModel() {
    var unreadCount = 0
    val updates = MutableLiveData<Boolean>()

    init {
        (eventBus as EventBusWrapper).register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationsTotalUnreadCountChanged(event: ConversationsTotalUnreadCountChangedEvent) {
        AppLogger.info(
            "SelectorContentUpdatesViewModel", "ConversationsTotalUnreadCountChangedEvent count=" + event.value,
        )
        val newUnreadCount: Int = event.value ?: 0
        // The first count seen, while unreadCount is still 0, is only recorded; for example, 0→3
        // sets nothing, then 3→5 sets the flag, and 5→2 does not. A null event value counts as 0.
        if (unreadCount != 0 && newUnreadCount > unreadCount) {
            this.setUpdatesPending(true)
        }
        unreadCount = newUnreadCount
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNewConversationItemAdded(eventData: NewConversationItemEvent) {
        AppLogger.debug("SelectorContentUpdatesViewModel", "ConversationItemAddEvent")
        if (ConversationItem.ConversationItemType.TEXT === eventData.item?.type || ConversationItem.RTCItem.Type.MISSED === eventData.item?.rtc?.type
        ) {
            AppLogger.debug("SelectorContentUpdatesViewModel", "ConversationItemAddEvent: triggering selector updates dot")
            this.setUpdatesPending(true)
        }
    }

    public override fun onCleared() {
        this.eventBus.unregister(this)
    }

    fun setUpdatesPending(updatesPending: Boolean) {
        this.updates.setValue(updatesPending)
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(viewModelProvider: Provider<SelectorContentUpdatesViewModel>) :
        ViewModelProvider.Factory {
        val factory: ProviderViewModelFactory<SelectorContentUpdatesViewModel> = ProviderViewModelFactory(viewModelProvider)
        val viewModelProvider: Provider<SelectorContentUpdatesViewModel> = viewModelProvider
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return this.factory.create(modelClass)
        }
    }
}
