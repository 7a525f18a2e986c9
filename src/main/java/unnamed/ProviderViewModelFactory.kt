package unnamed

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import androidx.lifecycle.ViewModelProvider

/**
 * Factory that hands out the view model supplied by the given provider.
 */

class ProviderViewModelFactory<T>(@JvmField val viewModelProvider: Provider<T>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; the unchecked cast means a wrong type only fails where the result
        // is used.
        return viewModelProvider.get() as T
    }
}
