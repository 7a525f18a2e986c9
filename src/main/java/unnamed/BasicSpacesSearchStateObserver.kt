/*
 * Maps each search state from the search view model onto the fragment's binding. Depending on the
 * state, it clears the list adapter, toggles the progress, empty-result or list visibility, or
 * restores the query text.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.search.view.BasicSpacesSearchFragment
import com.torrovo.circuit.search.viewmodel.BasicSpacesSearchVM

/**
 * Observer for search state changes of [BasicSpacesSearchFragment] that performs the matching UI actions.
 */
class BasicSpacesSearchStateObserver(val fragment: BasicSpacesSearchFragment) : Consumer<BasicSpacesSearchVM.SearchState?> {
	override fun accept(state: BasicSpacesSearchVM.SearchState?) {
		// For the boolean states, true makes the view VISIBLE and false makes it GONE, removing it
		// from layout.
		when(state) {
			is BasicSpacesSearchVM.SearchState.SearchingState -> fragment.binding.searchList.adapter = null
			is BasicSpacesSearchVM.SearchState.LoadingState -> fragment.binding.searchProgress.visibility = if(state.value) View.VISIBLE else View.GONE
			is BasicSpacesSearchVM.SearchState.EmptyState -> fragment.binding.searchNoResults.visibility = if(state.value) View.VISIBLE else View.GONE
			is BasicSpacesSearchVM.SearchState.HasQueryState -> fragment.binding.searchList.visibility = if(state.value) View.VISIBLE else View.GONE
			is BasicSpacesSearchVM.SearchState.QueryRestoredState -> {
				// Passing false puts the restored text into the search view without submitting it.
				fragment.binding.searchView.setQuery(state.query, false)
			}
			// A null state is ignored and leaves every view unchanged.
			null -> {}
		}
	}

}
