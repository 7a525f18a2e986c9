package unnamed

import com.torrovo.circuit.ncm.conversation.meetingsummary.model.CallParticipantsFilterParams

/**
 * A call participant with its filter type.
 */
data class CallParticipant(val userId: String, val name: String, val type: CallParticipantsFilterParams)
