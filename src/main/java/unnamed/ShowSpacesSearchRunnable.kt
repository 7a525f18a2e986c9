/*
 * Runnable that turns off the refreshing state of the search fragment's shared spaces view model.
 */
package unnamed

import com.torrovo.circuit.search.view.BasicSpacesSearchFragment

class ShowSpacesSearchRunnable(private val mView: BasicSpacesSearchFragment) : Runnable {
    override fun run() {
        mView.spacesSharedVM.setRefreshing(false)
    }
}
