/*
 * Holds settings for a participant list: sort field, sort order, search query and filter,
 * defaulting to display name, ascending, empty query, ROLE filter with ALL.
 */
package unnamed

import com.torrovo.circuit.details.participants.filter.Role
import com.torrovo.circuit.details.participants.filter.SortBy
import com.torrovo.circuit.details.participants.filter.SortOrder
import com.torrovo.circuit.details.participants.filter.Type

class ParticipantFilterState (
  val _sortBy: SortBy = SortBy.DISPLAY_NAME,
  val _sortOrder: SortOrder = SortOrder.ASCENDING,
  val searchQuery: String = "",
  val filterCriteria: ParticipantFilter = ParticipantFilter(Type.ROLE, Role.ALL)
)
