/*
 * Turns event-bus curtain and active-speaker events into LiveData for the UI. The instance
 * registers with the bus when it is constructed and unregisters in onCleared, so it receives
 * events only while the ViewModel lives. An active-speakers event replaces the speaker list. A
 * curtain change first clears that list and then publishes the new state. Factory builds instances
 * through an injected Provider so that ViewModelProvider can create them.
 */
package unnamed

import net.mirivio.protobuf.rtc.CurtainState
import org.greenrobot.eventbus.ThreadMode
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
import org.greenrobot.eventbus.Subscribe

class ModeratorCurtainViewModel(
        val eventBus: EventBus,
        coroutineDispatchers: DispatcherProvider
) : BaseViewModel(coroutineDispatchers) {
    /**
     * Holds the most recent non-null curtain state; it stays empty until the first such event.
     */
    val curtainStateLiveData = MutableLiveData<CurtainState>()
    val activeSpeakersLiveData = MutableLiveData<List<String>>()

    /**
     * Registers this instance with the bus so the handlers below get events; onCleared undoes it
     * with unregister(this).
     */
    init {
        (eventBus as EventBusWrapper).register(this)
    }

    /**
     * MAIN_ORDERED queues delivery onto the main thread, which setValue requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onActiveSpeakersReceived(event: StringListPair) {
        event.values.let { speakers ->
            activeSpeakersLiveData.setValue(speakers)
            AppLogger.debug("ModeratorCurtainViewModel", "onActiveSpeakersReceived speakercount ${speakers.size}")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCurtainStateChanged(event: CurtainStateChangedEvent) {
        // Events with no curtain, or with a curtain that has no state, are ignored and leave both
        // LiveData values unchanged.
        event.curtain?.let {
            it.curtainState?.let { curtainState ->
                // A curtain state change resets the active speakers
                activeSpeakersLiveData.setValue(emptyList())
                // Speakers are cleared first, so observers notified of the new curtain state
                // already see an empty speaker list.
                curtainStateLiveData.setValue(curtainState)
                AppLogger.debug("ModeratorCurtainViewModel", "onCurtainStateChanged curtainState $curtainState")
            }
        }
    }

    override fun onCleared() {
        // Unregisters before super.onCleared so no handler runs on a cleared ViewModel.
        eventBus.unregister(this)
        super.onCleared()
    }

    class Factory(
            val viewModelProvider: Provider<ModeratorCurtainViewModel>
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this class comes from the injected Provider; any other class falls back to the
            // default no-argument construction.
            return if (modelClass == ModeratorCurtainViewModel::class.java)
                viewModelProvider.get() as T
            else
                super.create(modelClass)
        }
    }
}
