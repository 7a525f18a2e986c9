/*
 * Holds one CallParticipantsRequest, fixed at construction and exposed read-only as request.
 */
package unnamed

import com.torrovo.circuit.ncm.conversation.meetingsummary.domain.CallParticipantsRequest

class CallParticipantsHolder(callParticipantsDataRequest: CallParticipantsRequest) {

    val request: CallParticipantsRequest = callParticipantsDataRequest
}
