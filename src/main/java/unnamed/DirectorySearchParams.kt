/*
 * Holds the sort field, order, filter and text of a directory search. Only the query can change
 * after construction. The defaults are last content, descending, all, and an empty query.
 */
package unnamed

import com.torrovo.circuit.directory.filter.Filter
import com.torrovo.circuit.directory.filter.SortBy
import com.torrovo.circuit.directory.filter.SortOrder

class DirectorySearchParams(

    val _sortBy: SortBy = SortBy.LAST_CONTENT,
    val _sortOrder: SortOrder = SortOrder.DESCENDING,
    val _filter: Filter = Filter.ALL,
    var _query: String = ""
) {
    /**
     * The sort field and filter are exposed as their enum constant names, while sortOrder returns
     * the enum itself.
     */
    val filterName get() = _filter.name

    val sortByName get() = _sortBy.name

    val sortOrder get() = _sortOrder

    val query get() = _query

    /** A new search text; the sort and filter stay. */
    fun setQueryString(query: String) {
        _query = query
    }
}
