package com.torrovo.circuit.ncm.conversation.meetingsummary.model

/**
 * Enum-class for Call Participants Filter Params
 *
 * @property filterType filter type
 */
enum class CallParticipantsFilterParams(val filterType: Int) {
    /**
     * ALL (0) is the filter the view model uses when none is set.
     */
    ALL(0),
    MODERATOR(1),
    REGULAR(2),
    GUEST(3),
    FORMER(4),
}
