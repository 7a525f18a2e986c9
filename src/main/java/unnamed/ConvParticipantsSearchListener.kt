package unnamed

import androidx.appcompat.widget.SearchView
import com.torrovo.circuit.ncm.details.participants.view.ConvParticipantsFragment

/**
 * Provides a callback for use in querying the view's search data
 *
 * @property fragment ConvParticipants fragment
 * @constructor Constructs a [ConvParticipantsSearchListener] with a [SearchView]
 * instance.
 * @see SearchView
 */
class ConvParticipantsSearchListener(
  private val fragment: ConvParticipantsFragment,
  searchView: SearchView
) : SearchView.OnQueryTextListener {

  /**
   * Submitted and typed text both go unchanged to setSearchQuery, so results follow every
   * keystroke; searchView is not kept.
   */
  override fun onQueryTextSubmit(query: String): Boolean {
    fragment.viewModel.setSearchQuery(query)
    // Returning true reports the event as handled by this listener.
    return true
  }

  override fun onQueryTextChange(newText: String): Boolean {
    fragment.viewModel.setSearchQuery(newText)
    return true
  }
}
