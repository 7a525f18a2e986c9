package unnamed

import com.torrovo.circuit.ncm.conversation.meetingsummary.model.CallParticipantsFilterParams

/**
 * Criteria for searching the call participants list.
 *
 * @property query What the end-user has typed into the search box
 * @property filterParams selected filter parameters
 * @constructor Constructs a call participant search criteria object
 */
data class CallParticipantsSearchCriteria(
  val query: String,
  val filterParams: CallParticipantsFilterParams
)
