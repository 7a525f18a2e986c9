/*
 * Holds the participants filter inputs, the role and the search text. It publishes a
 * ParticipantFilterState through a single-shot live event whenever the filter is applied or reset.
 * The nested factory builds the view model from an injected provider.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.details.participants.filter.Role
import com.torrovo.circuit.details.participants.filter.Type
import javax.inject.Provider

class ParticipantsFilterViewModel : ViewModel() {

    val filterState = SingleLiveEvent<ParticipantFilterState>()
    var roleFilter: Role = Role.ALL
    var searchText: String = ""

    init {
        // Posting on creation gives observers a default state from the start.
        resetFilter()
    }

    fun applyFilter() {
        val filterCriteria = ParticipantFilter(Type.ROLE, roleFilter)
        filterState.postValue(ParticipantFilterState(searchQuery = searchText, filterCriteria = filterCriteria))
    }

    /**
     * Resets only the role; searchText keeps its current value.
     */
    fun resetFilter() {
        roleFilter = Role.ALL
        filterState.postValue(ParticipantFilterState())
    }

    class ViewModelFactory(private val viewModelProvider: Provider<ParticipantsFilterViewModel>) : ViewModelProvider.Factory {

        private val delegateFactory = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Creation is delegated to ProviderViewModelFactory, which is built on the same provider.
            return delegateFactory.create(modelClass)
        }
    }

}
