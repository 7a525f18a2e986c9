package unnamed

import android.view.MenuItem
import com.torrovo.circuit.ncm.conversation.meetingsummary.CallParticipantsFragment

/**
 * Listener for expanding and collapsing of the search menu item.
 */
class SearchCollapseListener(private val fragment: CallParticipantsFragment) :
  MenuItem.OnActionExpandListener {
  /**
   * Collapsing the search item ends search mode in the fragment's view model; returning true lets
   * it collapse.
   */
  override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
    fragment.viewModel.setSearchActive(false)
    return true
  }

  /**
   * Expanding is always allowed.
   */
  override fun onMenuItemActionExpand(menuItem: MenuItem) = true
}
