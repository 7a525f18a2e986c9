/*
 * Clears the search view's query, without submitting it, whenever the search is closed.
 */
package unnamed

import androidx.appcompat.widget.SearchView
import com.torrovo.circuit.ncm.details.participants.view.ConvParticipantsFragment

/***
 * Search close listener
 */
class ConvParticipantsSearchCloseListener(
    fragment: ConvParticipantsFragment,
    private val searchView: SearchView
) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        searchView.setQuery("", false)
        // Returning true makes SearchView skip its own default close handling.
        return true
    }
}
