/*
 * Handles toolbar taps in the spaces feed. On the details action it logs the tap, clears the
 * shared view model's error message and emits FailedState(true) as a UI event.
 */
package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.torrovo.circuit.feed.SpacesFeedFragment

class DetailsMenuItemListener(private val fragment: SpacesFeedFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.action_details) {
            AppLogger.userAction("SpacesFeedFragment", "Tapped action details")

            val spacesSharedVM = fragment.spacesSharedVM
            spacesSharedVM.errorMessage.setValue(null)
            spacesSharedVM.uiEvents.setValue(SpacesScreenEvent.FailedState(true))
        }
        // True is returned for every item, including ones this listener does nothing for.
        return true
    }
}
