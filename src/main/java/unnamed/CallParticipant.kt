package unnamed

import com.torrovo.circuit.ncm.conversation.meetingsummary.model.CallParticipantsFilterParams

/**
 * A call participant with its filter type.
 */
data class CallParticipantsListItem(val userId: String, val displayName: String, val params: CallParticipantsFilterParams) {
    /** The row's id in the participants list. */
    val id: String get() = userId

    /** The name the row shows. */
    val name: String get() = displayName

    /** The row's kind, the filter it belongs to. */
    val type: Int get() = params.filterType

    /** What the row shows; two rows with the same content need no redraw. */
    val content: CallParticipantsListItem get() = this

    /** The participant's role as the row labels it. */
    val userType: UserType
        get() = when (params) {
            CallParticipantsFilterParams.MODERATOR -> UserType.ModeratorType
            CallParticipantsFilterParams.GUEST -> UserType.GuestType
            CallParticipantsFilterParams.FORMER -> UserType.LeftParticipant
            else -> UserType.Participant
        }
}

/** A call participant's role as the participants list labels it. */
enum class UserType { ModeratorType, Participant, GuestType, LeftParticipant }
