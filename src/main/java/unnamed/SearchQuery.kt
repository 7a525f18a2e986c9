/*
 * Mutable search input that defaults to empty text and SCOPE_ALL.
 */
package unnamed

import com.torrovo.circuit.search.model.SearchItemType

class SearchQuery(
    var query: String = "",
    var searchType: SearchItemType = SearchItemType.SCOPE_ALL
)
