/*
 * Search scope entry keyed by type, query and labelId; equals, hashCode and toString all use these
 * three fields.
 */
package unnamed

import com.torrovo.circuit.search.model.SearchItemType

class SearchScopeItem(
  val type: SearchItemType,
  private var query: String = "",
  private var labelId: String = ""
) {

  /**
   * Changing the query changes equality and the hash, so an item held in a hash set or map should
   * not be mutated in place.
   */
  fun setQuery(query: String) {
    this.query = query
  }

  fun getQuery(): String {
    return query
  }

  fun getLabelId(): String {
    return labelId
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is SearchScopeItem) return false

    if (type != other.type) return false
    if (query != other.query) return false
    if (labelId != other.labelId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + query.hashCode()
    result = 31 * result + labelId.hashCode()
    return result
  }

  override fun toString(): String {
    return "SearchScopeItem(type=$type, query=$query, labelId=$labelId)"
  }
}
