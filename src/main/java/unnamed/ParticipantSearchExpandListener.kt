/*
 * Mirrors the search action view's expand state into the participants view model and clears the
 * query on collapse. Returning true lets each expand or collapse go ahead.
 */
package unnamed

import android.view.MenuItem
import com.torrovo.circuit.ncm.details.participants.view.ConvParticipantsFragment

class ParticipantSearchExpandListener(private val fragment: ConvParticipantsFragment) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        fragment.participantsViewModel.searchExpanded.setValue(false)
        fragment.participantsViewModel.searchQuery = ""
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        fragment.participantsViewModel.searchExpanded.setValue(true)
        return true
    }
}
