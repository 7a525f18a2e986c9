/*
 * A mutable holder for participant filter state, starting from a default ParticipantFilterState.
 */
package unnamed

class QueryHolder (
    var queryData: ParticipantFilterState = ParticipantFilterState()
)
