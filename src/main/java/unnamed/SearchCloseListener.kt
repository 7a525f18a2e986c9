package unnamed

import androidx.appcompat.widget.SearchView
import com.torrovo.circuit.search.view.BasicSpacesSearchFragment

/**
 * Listen and handle close events of SearchView which belong to SearchFragment.
 */
internal class SearchCloseListener(private val fragment: BasicSpacesSearchFragment) : SearchView.OnCloseListener {
    /**
     * Invoked after closing SearchView.
     *
     * @return true
     */
    override fun onClose(): Boolean {
        // When query changes are disabled, this close only turns them back on and keeps the search
        // state. Otherwise all search state is reset.
        if (fragment.queryChangeEnabled) {
            val searchVM = fragment.basicSpacesSearchVM
            searchVM.setSearching(false)
            searchVM.setQuery("")
            searchVM.labelsDisabled = false
            searchVM.postEmpty(false)
            searchVM.selectedScope = 0
        } else {
            fragment.queryChangeEnabled = true
        }
        // Returning true consumes the event, so SearchView skips its default close handling.
        return true
    }
}
