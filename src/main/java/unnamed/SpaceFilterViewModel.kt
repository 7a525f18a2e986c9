/*
 * Holds the chosen sort field, filter and order for the space directory and publishes them as
 * DirectorySearchParams through a one-shot state event.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.directory.filter.Filter
import com.torrovo.circuit.directory.filter.SortBy
import com.torrovo.circuit.directory.filter.SortOrder
import javax.inject.Provider

class SpaceFilterViewModel : ViewModel() {

    val state = SingleLiveEvent<DirectorySearchParams>()

    /**
     * These defaults match the ones resetFilters posts: last content, descending, all.
     */
    var sortBy = SortBy.LAST_CONTENT
    var filter = Filter.ALL
    var sortOrder = SortOrder.DESCENDING

    init {
        resetFilters()
    }

    fun refresh() {
        state.postValue(DirectorySearchParams(sortBy, sortOrder, filter))
    }

    /**
     * Posts the default params without changing sortBy, filter or sortOrder, so a later refresh
     * sends the fields' current values again.
     */
    fun resetFilters() {
        state.postValue(DirectorySearchParams(SortBy.LAST_CONTENT, SortOrder.DESCENDING, Filter.ALL))
    }

    /**
     * Creation is delegated to a ProviderViewModelFactory built from the provider.
     */
    class ViewModelFactory(private val viewModelProvider: Provider<SpaceFilterViewModel>) : ViewModelProvider.Factory {
        private val _factory: ProviderViewModelFactory<SpaceFilterViewModel>

        init {
            _factory = ProviderViewModelFactory(viewModelProvider)
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return _factory.create(modelClass)
        }
    }
}
