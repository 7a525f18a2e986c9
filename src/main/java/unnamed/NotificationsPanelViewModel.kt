/*
 * Holds the mentions panel's UI state and keeps unreadCounter in step with unread counter events
 * from the event bus. The view model registers itself in init and unregisters in onCleared, so its
 * subscription lasts exactly as long as the view model does.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationsPanelViewModel(private val eventBus       : EventBus,
                            val conversationSvc: MobileConversationService,
                            val myUserProfileRepository: UserSession,
                            val appResources: AppResources,
                            val appCoroutineDispatchers: CoroutineDispatchers) : BaseViewModel(appCoroutineDispatchers) {

    val isLoading   = LiveEvent<Boolean>()

    val unreadCounter = MutableLiveData<Int>()

    /** Whether the mentions panel is shown over the main screen. */
    val notificationsPanelVisible = MutableLiveData<Boolean>()

    val viewState = LiveEvent<ListItemModel>()

    /** A space picked in the mentions panel, by id; the main screen opens it. */
    val selectedSpace = LiveEvent<String>()

    /**
     * Registration goes through EventBusWrapper, so the injected bus must be that type or the cast
     * fails.
     */
    init {
        (eventBus as EventBusWrapper).register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onActivityStreamUnreadCounterUpdate(event: ActivityStreamUnreadCounterEvent) {
        // MAIN_ORDERED delivers on the main thread, where setValue is allowed; a null value keeps
        // the last count.
        event.value?.let {
            unreadCounter.setValue(it)
        }
    }

    override fun onCleared() {
        // Without this, the bus would keep holding the cleared view model and delivering events to
        // it.
        eventBus.unregister(this)
        super.onCleared()
    }

    /**
     * Builds the view model from the injected Provider through ProviderViewModelFactory.
     */
    class ViewModelFactory(private val viewModelProvider: Provider<NotificationsPanelViewModel>) : ViewModelProvider.Factory {

        private val viewModelHolder = ProviderViewModelFactory<NotificationsPanelViewModel>(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModelHolder.create(modelClass)
        }
    }

    companion object
}
