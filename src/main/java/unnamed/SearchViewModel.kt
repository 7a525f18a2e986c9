/*
 * Holds search state: an event stream of query data, the live search results and the last results.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.sdk.model.DetailedSearchResults
import javax.inject.Provider

class SearchViewModel constructor(val searchSpaceSvc: SpaceSearchService, dispatchers: DispatcherProvider) :
    BaseViewModel(dispatchers) {
    val events = SingleLiveEvent<SearchQueryData?>()
    val searchResults = MutableLiveData<DetailedSearchResults?>()
    /**
     * Plain field, not observed, so changes to it notify nobody.
     */
    var lastResults: DetailedSearchResults? = null
    /**
     * Creation goes through ProviderViewModelFactory built from the injected Provider, so instances come
     * from the Provider.
     */
    class ViewModelFactory constructor(val viewModelProvider: Provider<SearchViewModel>) : ViewModelProvider.Factory {
        private val delegate: ProviderViewModelFactory<SearchViewModel>

        init {
            delegate = ProviderViewModelFactory(viewModelProvider)
        }

        /**
         * Delegates as is, so the type check on modelClass happens in ProviderViewModelFactory.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return delegate.create(modelClass)
        }
    }

    companion object
}
