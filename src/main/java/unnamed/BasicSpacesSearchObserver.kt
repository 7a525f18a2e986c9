/*
 * Reacts to a Boolean LiveData from the spaces search fragment by re-submitting the view model's
 * current query through setQuery. Only whether the emitted value is null matters, and a null query
 * is skipped.
 */
package unnamed

import com.torrovo.circuit.search.view.BasicSpacesSearchFragment
import androidx.lifecycle.Observer

class BasicSpacesSearchObserver<T>(private val fragment: BasicSpacesSearchFragment) : Observer<Boolean> {
  
  override fun onChanged(displayCollapse: Boolean?) {
      if (displayCollapse != null) {
        val basicSpacesSearchVM = fragment.basicSpacesSearchViewModel
        val searchInput: String? = basicSpacesSearchVM.query
        
        if (searchInput != null) {
          basicSpacesSearchVM.setQuery(searchInput)
        }
      }
  }
}
