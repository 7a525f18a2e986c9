/*
 * Shows the soft keyboard for the search view when success is true and hides it otherwise; nothing
 * happens if the fragment has no activity.
 */
package unnamed

import com.torrovo.circuit.search.view.BasicSpacesSearchFragment

class ShowMessageRunnable(private val fragment: BasicSpacesSearchFragment, val success: Boolean) : Runnable {
    override fun run() {
        val fragment = this.fragment
        if (success) {
            fragment.activity?.showSoftKeyboard(fragment.binding.searchView, "BasicSpacesSearchFragment")
        } else {
            fragment.activity?.hideSoftKeyboard(fragment.binding.searchView, "BasicSpacesSearchFragment")
        }
    }
}
