package unnamed

import androidx.appcompat.widget.SearchView
import com.torrovo.circuit.details.participants.SpacesParticipantsFragment

/**
 * Search listener for the
 * [SpacesParticipantsFragment].
 * Passes both submitted and changed
 * query text on to the fragment.
 */


class SpacesSearchListener(private val fragment: SpacesParticipantsFragment) : SearchView.OnQueryTextListener {
    /**
     * Submitted and changed text go to the same method, and both return true, so the listener
     * handles each event.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        this.fragment.applySearchQuery(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        this.fragment.applySearchQuery(newText)
        return true
    }
}
