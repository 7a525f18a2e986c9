package unnamed

import androidx.appcompat.widget.SearchView
import com.torrovo.circuit.ncm.details.participants.view.ConvParticipantsFragment

/**
 * Clears the participants search when the fragment's search view is closed.
 */
class ParticipantSearchCloseListener(
    private val fragment: ConvParticipantsFragment,
    private val searchView: SearchView
) : SearchView.OnCloseListener {

    override fun onClose(): Boolean {
        searchView.setQuery("", false)
        fragment.viewModel.setSearchQuery("")
        // False lets the search view collapse itself as usual.
        return false
    }
}
