/*
 * Pushes each non-null result list into the fragment's scopes adapter, keeping only
 * SearchScopeItem elements, and reattaches that adapter to the search list. Null results are
 * ignored. The list is made visible only for non-empty results, checked before filtering, and is
 * never hidden here.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.torrovo.circuit.search.view.BasicSpacesSearchFragment

/**
 * <p>Shows the found spaces in the search list of [BasicSpacesSearchFragment]</p>
 */
class SearchResultObserver<T> (private val view: BasicSpacesSearchFragment) : Observer<List<T>?> {

    override fun onChanged(result: List<T>?) {
        if (result != null) {
            with(view.scopesAdapter) {
                submitList(result.filterIsInstance<SearchScopeItem>())
                view.binding.searchList.adapter = this
                if (result.isNotEmpty()) {
                    view.binding.searchList.visibility = View.VISIBLE
                }
            }
        }
    }
}
