package unnamed

import javax.inject.Provider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SettingsViewModel2(
    val repo: TelephonySettingsDeps,
    coroutineDispatchers: CoroutineDispatchers
) : BaseViewModel(coroutineDispatchers) {
    val mutableState = SingleLiveEvent<String>()

    internal class ViewModelFactory(
        private val viewModelProvider: Provider<SettingsViewModel2>
    ) : ViewModelProvider.Factory {

        // All creation goes through ViewModelFactory2, built on the SettingsViewModel2 provider.
        private val delegateFactory: ViewModelFactory2<SettingsViewModel2> =
            ViewModelFactory2(viewModelProvider)

        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested class is passed on unchanged; this factory adds no checks of its own.
            return delegateFactory.create(modelClass)
        }
    }
}
