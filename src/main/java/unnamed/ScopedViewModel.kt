/*
 * View model built on BaseViewModel that holds a job and an active flag. It is created through its
 * nested factory, which passes creation to ProviderViewModelFactory along with the injected
 * provider.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
import kotlinx.coroutines.Job

class ScopedViewModel(coroutineDispatchers: CoroutineDispatchers) : BaseViewModel(coroutineDispatchers) {
    private val dispatchers = coroutineDispatchers
    var job: Job? = null
    var active = false

    companion object

    /**
     * Hands creation to ProviderViewModelFactory with the injected provider.
     */
    class ViewModelFactory(val viewModelProvider: Provider<ScopedViewModel>) : ViewModelProvider.Factory {
        private val viewModelFactory = ProviderViewModelFactory(viewModelProvider)

        /**
         * The requested class is passed through unchanged, and the delegate decides which instance
         * comes back.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModelFactory.create(modelClass)
        }
    }
}
