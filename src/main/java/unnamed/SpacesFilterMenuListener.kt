/*
 * Handles toolbar menu clicks for the spaces directory. The filter item logs the user action and
 * posts a loading-state event to the shared spaces view model.
 */
package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.torrovo.circuit.R
import com.torrovo.circuit.directory.SpacesDirectoryFragment

class SpacesFilterMenuListener(
    private val fragment: SpacesDirectoryFragment
) : Toolbar.OnMenuItemClickListener {

    /**
     * Every click is reported as handled, including other items and a null item.
     */
    override fun onMenuItemClick(item: MenuItem?) = true.also {
        if (item?.itemId == R.id.action_filter) {
            AppLogger.userAction("SpacesDirectoryFragment", "Action filter")
            // postValue lets this run off the main thread; observers receive the event later on
            // the main thread.
            fragment.spacesSharedVM.uiEvents.postValue(SpacesScreenEvent.LoadingState(true))
        }
    }
}
