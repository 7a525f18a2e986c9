package unnamed

import android.view.MenuItem
import com.torrovo.circuit.details.participants.SpacesParticipantsFragment

/**
 * The search item of a space's participant list: collapsing it drops the search text, so the list
 * shows every participant of the current filter again.
 */
class SpacesExpandListener(private val fragment: SpacesParticipantsFragment) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        fragment.applySearchQuery("")
        return true
    }
}
