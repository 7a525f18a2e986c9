/*
 * Holds the telephony settings repository and a String SingleLiveEvent for observers, and provides
 * a factory that builds the view model from an injected provider.
 */
package unnamed

import javax.inject.Provider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BusySettingsViewModel(
    val repo: TelephonySettingsDeps,
    coroutineDispatchers: CoroutineDispatchers
) : BaseViewModel(coroutineDispatchers) {
    val mutableState = SingleLiveEvent<String>()

    internal class ViewModelFactory(
        private val viewModelProvider: Provider<BusySettingsViewModel>
    ) : ViewModelProvider.Factory {

        // All creation goes through ProviderViewModelFactory, built on the BusySettingsViewModel provider.
        private val delegateFactory: ProviderViewModelFactory<BusySettingsViewModel> =
            ProviderViewModelFactory(viewModelProvider)

        // The unchecked-cast warning is suppressed; modelClass is passed straight to the delegate,
        // whose handling of a mismatched class decides what comes back.
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return delegateFactory.create(modelClass)
        }
    }
}
