/*
 * Turns event bus notifications about new or changed space content into LiveData flags for a
 * selector pill, a feed pill, a red dot and read timestamp updates. The red dot starts from the
 * session's locked flag, and hiding it through setRedDotVisible clears that flag. Subscribers are
 * delivered on the main thread in order, so values are set directly.
 */
package unnamed

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Provider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SpacesContentUpdatesViewModel(val eventBus: EventBus, val sessionService: TenantSettings) : ViewModel() {
    val selectorPillVisible = MutableLiveData<Boolean>()
    val feedPillVisible = SingleLiveEvent<Boolean>()
    val redDotVisible = MutableLiveData<Boolean>()
    val readTimestampUpdated = SingleLiveEvent<Boolean>()

    init {
        redDotVisible.value = sessionService.isLocked
        // Paired with eventBus.unregister in onCleared. Without that pairing, the bus keeps this
        // view model and keeps calling it.
        eventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @SuppressWarnings("unused")
    fun onNewContentAvailable(event: NoOpListener) {
        AppLogger.debug(TAG, "NewContentAvailableEvent: Triggering selector new content pill and red dot")
        setSelectorNewContentPill(true)
        setRedDotVisible(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @SuppressWarnings("unused")
    fun onNewSpaceItemCreated(event: SpaceItemHolder) {
        AppLogger.debug(TAG, "SpaceNewItemEvent: Triggering feed new content pill")
        setFeedNewContentPill(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @SuppressWarnings("unused")
    fun onReadTimestampUpdated(event: EmptyResult) {
        AppLogger.debug(TAG, "ReadTimestampUpdatedEvent")
        // Assigned with value, not postValue, which works because MAIN_ORDERED delivers on the
        // main thread.
        readTimestampUpdated.value = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @SuppressWarnings("unused")
    fun onSpaceLeaveEvent(event: SpaceLeaveEvent) {
        // Leaving a space is treated like new content: it raises the selector pill and the red
        // dot.
        AppLogger.debug(TAG, "SpaceLeaveEvent: Triggering selector new content pill and red dot")
        setSelectorNewContentPill(true)
        setRedDotVisible(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @SuppressWarnings("unused")
    fun onSpaceUpdated(event: SpaceItem) {
        AppLogger.debug(TAG, "SpaceUpdatedEvent: Triggering feed new content pill")
        setFeedNewContentPill(true)
    }

    override fun onCleared() {
        eventBus.unregister(this)
    }

    fun setFeedNewContentPill(show: Boolean) {
        feedPillVisible.value = show
    }

    fun setSelectorNewContentPill(show: Boolean) {
        selectorPillVisible.value = show
    }

    fun setRedDotVisible(show: Boolean) {
        redDotVisible.value = show
        // Only hiding touches the session: setRedDotVisible(false) clears the locked flag, while
        // showing never sets it back.
        if (!show) {
            sessionService.setLocked(false)
        }
    }

    /**
     * Delegates to ProviderViewModelFactory, which is built from the provider. The unchecked cast is
     * suppressed because the delegate returns T for whatever class is requested.
     */
    class ViewModelFactory(val viewModelProvider: Provider<SpacesContentUpdatesViewModel>) : ViewModelProvider.Factory {
        /**
         * Built once per factory; each create call goes to this delegate.
         */
        private val viewModelFactoryDelegate = ProviderViewModelFactory(viewModelProvider)

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModelFactoryDelegate.create(modelClass)
        }
    }

    companion object {
        private const val TAG = "SpacesContentUpdatesVM"
    }
}
