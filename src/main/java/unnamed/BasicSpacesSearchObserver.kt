package unnamed

import com.torrovo.circuit.search.view.BasicSpacesSearchFragment

class BasicSpacesSearchObserver<T>(private val fragment: BasicSpacesSearchFragment) : zj<Boolean> {
  
  override fun a(displayCollapse: Boolean?) {
      // Any non-null value, true or false, reruns the search with the current input; a null input
      // skips it.
      if (displayCollapse != null) {
        val basicSpacesSearchVM = fragment.getBasicSpacesSearchVM()
        val searchInput = basicSpacesSearchVM.searchInput.h()
        
        if (searchInput != null) {
          basicSpacesSearchVM.executeSearch(searchInput)
        }
      }
  }
}
