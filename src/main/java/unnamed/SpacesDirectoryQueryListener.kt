/*
 * Sends every query change and every submit to the fragment's updateQuery.
 */
package unnamed

import androidx.appcompat.widget.SearchView
import com.torrovo.circuit.directory.SpacesDirectoryFragment

class SpacesDirectoryQueryListener(val fragment: SpacesDirectoryFragment) :
    SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        SpacesDirectoryFragment.updateQuery(fragment, query)
        // Returning true tells SearchView the submit is handled, so it takes no default action.
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        SpacesDirectoryFragment.updateQuery(fragment, query)
        return true
    }
}
