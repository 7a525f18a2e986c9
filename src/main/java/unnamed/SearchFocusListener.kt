/*
 * Forwards each focus change to the fragment's debouncer and, on gaining focus, clears the view
 * model's search results.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.search.view.BasicSpacesSearchFragment
import com.torrovo.circuit.search.viewmodel.BasicSpacesSearchVM

internal class SearchFocusListener(private val fragment: BasicSpacesSearchFragment): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        fragment.debouncer.enqueue(hasFocus)
        if (hasFocus) {
            basicSpacesSearchVM.cleanSearchResults()
        }
    }

    /**
     * Read from the fragment on each access.
     */
    private val basicSpacesSearchVM: BasicSpacesSearchVM
        get() = fragment.basicSpacesSearchVM
}
