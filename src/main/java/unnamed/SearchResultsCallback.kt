/*
 * Takes a search result list of spaces and orders it with joined spaces first, then a null
 * separator, then the rest. It puts that list in the fragment's results adapter and then drops
 * focus from the search field.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import com.torrovo.circuit.search.view.BasicSpacesSearchFragment

class SearchResultsCallback<T>(private val fragment: BasicSpacesSearchFragment) : Consumer<Any?> {
    override fun accept(result: Any?) {
        // A null result changes nothing on screen.
        if (result != null) {
            val items = result as List<SpaceListItem>
            val userJoinedSpaces: MutableList<SpaceListItem> = ArrayList()
            val notJoinedSpaces: MutableList<SpaceListItem> = ArrayList()
            for (item in items) {
                if (item.isUserJoinedSpace) {
                    userJoinedSpaces.add(item)
                } else {
                    notJoinedSpaces.add(item)
                }
            }
            // Example: [A joined, B not, C joined] becomes [A, C, null, B]. With no unjoined
            // spaces, no separator is added, and [B] alone becomes [null, B].
            var sortedSearchResults: List<SpaceListItem?> = userJoinedSpaces
            if (!notJoinedSpaces.isEmpty()) {
                // a null entry separates the joined spaces from the other spaces
                sortedSearchResults = sortedSearchResults + listOf(null)
                sortedSearchResults = sortedSearchResults + notJoinedSpaces
            }

            // add sorted to adapter
            val adapter: SpaceSelectorAdapter =
                fragment.resultsAdapter
            adapter.items = sortedSearchResults

            // show list
            if (!sortedSearchResults.isEmpty()) {
                fragment.binding.searchList.setVisibility(View.VISIBLE)
            }
            fragment.binding.searchList.setAdapter(fragment.resultsAdapter)

            // remove focus from text input
            val mainHandler = Handler(Looper.getMainLooper())
            // Posted to the main looper, so focus is cleared after the current message finishes.
            mainHandler.post(Runnable {
                fragment.binding.searchView.clearFocus()
            })
        }
    }
}
