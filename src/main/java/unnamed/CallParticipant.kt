package unnamed

import com.torrovo.circuit.ncm.conversation.meetingsummary.model.CallParticipantsFilterParams

/**
 * A call participant with its filter type.
 */
data class CallParticipantsListItem(val userId: String, val displayName: String, val params: CallParticipantsFilterParams)
