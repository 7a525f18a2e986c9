package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Provider

class CallControlViewModel(
    private val eventBus: EventBus,
    private val callControlSvc: CallControlSvc,
    coroutineDispatchers: DispatcherProvider
) : BaseViewModel(coroutineDispatchers) {
    val pendingRegistrationState: NullSafeMutableLiveData =
        NullSafeMutableLiveData()
    val onCallEarlyMediaReceived: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val callTransferInfoLiveData: SingleLiveEvent<String> = SingleLiveEvent()

    init {
        // Handed to the event bus here and again in onCleared, pairing register with unregister over
        // this view model's lifetime.
        eventBus.register(this)
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued rather than run inline by the poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        if (RegistrationState.DISCONNECTED == event.state) {
            // Only DISCONNECTED clears the pending state; postValue applies the null later on the
            // main thread.
            pendingRegistrationState.postValue(null)
        }
    }

    /**
     * Asks the event's presenters a question, anonymously or not; once the server takes it,
     * [onCallEarlyMediaReceived] gets true (the question screen closes). A refusal is logged and
     * the screen stays.
     */
    fun sendQuestion(question: String, isAnonymous: Boolean) {
        launch {
            try {
                callControlSvc.raiseQuestion(question, isAnonymous).awaitResultCall()
                onCallEarlyMediaReceived.value = true
            } catch (ex: JsCallException) {
                AppLogger.warning("CallControlViewModel", "Unable to raise the question: ${ex.message}")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        eventBus.unregister(this)
    }

    companion object

    /**
     * Creation is delegated to ProviderViewModelFactory built around the injected provider.
     */
    class ViewModelFactory(private val viewModelProvider: javax.inject.Provider<CallControlViewModel>) :
        ViewModelProvider.Factory {
        private val providerFactory: ProviderViewModelFactory<CallControlViewModel> =
            ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return providerFactory.create(modelClass)
        }
    }
}
