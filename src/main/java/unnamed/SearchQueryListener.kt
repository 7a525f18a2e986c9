/*
 * Forwards every search text change, including null, to the fragment view model's search;
 * submitting does nothing more, and both handlers return true to mark the event handled.
 */
package unnamed

import androidx.appcompat.widget.SearchView
import com.torrovo.circuit.ncm.conversation.meetingsummary.CallParticipantsFragment

class SearchQueryListener(private val fragment: CallParticipantsFragment) :
    SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.viewModel.search(newText)
        return true
    }
}
