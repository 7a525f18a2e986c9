package unnamed

import android.view.MenuItem
import com.torrovo.circuit.directory.SpacesDirectoryFragment

/**
 * The search item of the spaces directory: collapsing it drops the search text, so the directory
 * lists every space of the current filter again.
 */
class SearchActionListener(private val fragment: SpacesDirectoryFragment) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        SpacesDirectoryFragment.updateQuery(fragment, "")
        return true
    }
}
