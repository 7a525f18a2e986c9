/*
 * Emits a sign-in signal on signInEvent, either at once or deferred until an active-sessions event
 * arrives on the event bus. signInWithCheckConnecting sets signInPending when the connectivity
 * state's ordinal is 1, and posts immediately for any other ordinal. onActiveSessionsReceived then
 * clears the flag and posts the signal, so one deferred request yields one signal. The view model
 * registers itself on the bus at construction and unregisters in onCleared. The nested factory
 * passes creation to a ProviderViewModelFactory built from the injected provider.
 */
package unnamed

import org.greenrobot.eventbus.ThreadMode

class GuestSignInViewModel(
    @JvmField val eventBus: EventBus,
    @JvmField val registrationManager: RegistrationManager
) : BaseViewModel() {
    @JvmField
    val signInEvent: NullSafeMutableLiveData = NullSafeMutableLiveData()

    @JvmField
    var signInPending // flag for storing app signIn, that should start after active sessions have loaded
            = false

    init {
        (eventBus as EventBusWrapper).register(this)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onActiveSessionsReceived(event: DefaultDataItem) {
        AppLogger.info(TAG, "onActiveSessionsReceived()")
        if (signInPending) {
            AppLogger.info(TAG, "onActiveSessionsReceived(): perform SignIn()")
            signInPending = false
            signInEvent.postValue(null)
        }
    }

    override fun onCleared() {
        eventBus.unregister(this)
    }

    fun signInWithCheckConnecting() {
        AppLogger.info(TAG, "signInWithCheckConnecting()")
        if (registrationManager.getConnectivityState().ordinal != 1) {
            signInEvent.postValue(null)
        } else {
            signInPending = true
        }
    }

    class GuestSignInViewModelFactory(@JvmField val viewModelProvider: javax.inject.Provider<GuestSignInViewModel>) :
        androidx.lifecycle.ViewModelProvider.Factory {
        @JvmField
        val viewModelProviderHolder: ProviderViewModelFactory<GuestSignInViewModel>

        init {
            viewModelProviderHolder = ProviderViewModelFactory(viewModelProvider)
        }

        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
            return viewModelProviderHolder.create(modelClass)
        }
    }

    companion object {
        private val TAG = "GuestSignInViewModel"
    }
}
