package unnamed

import com.torrovo.circuit.ncm.feed.search.enums.NavigationDirection
import com.torrovo.circuit.ncm.feed.search.widget.SearchResultsToolbar

/** Moves the feed search to the next or the previous match when a toolbar arrow is clicked. */
interface SearchNavigationHandler : SearchResultsToolbar.OnIndexChangedListener {
    fun navigate(direction: NavigationDirection)
}
