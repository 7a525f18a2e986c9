/*
 * Holds a conversation screen's view state as LiveData, built on the conversation service and the
 * dispatchers handed to BaseViewModel. A nested factory supplies instances from an injected
 * Provider.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ConversationViewModel2(
    private val conversationSvc: MobileConversationService,
    private val coroutineDispatchers: DispatcherProvider
) : BaseViewModel(coroutineDispatchers) {
    /**
     * Delegates to ProviderViewModelFactory, so each created model comes from the injected Provider.
     */
    class ViewModelFactory(provider: Provider<ConversationViewModel2>) : ViewModelProvider.Factory {
        private val viewModelProvider = ProviderViewModelFactory(provider)
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.create(modelClass)
    }

    /**
     * A screen can be idle, loading or failed; each state is an object, so it compares equal only
     * to itself.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        object Failed : ViewState()
    }

    /**
     * Kept private so only the model writes the state while views observe the read-only state
     * below. Until a value is set, observers get no callback.
     */
    private val mutableState = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = mutableState
}
