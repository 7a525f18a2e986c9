package unnamed

import com.torrovo.circuit.sdk.model.ParticipantFilterType
import net.mirivio.protobuf.user.PresenceState

/**
 * One row of a conversation's participant list (ConvParticipantsRepository builds them from the
 * server's participants). [role] says how the row is labelled; [isRemovable] gives the row its
 * remove action, [isReinvitable] makes a former participant's role clickable to add them back.
 * [isLoading] is set while a remove or add-back of the participant is in flight.
 */
data class ConvParticipantItem(
    val userId: String,
    val firstName: String?,
    val lastName: String?,
    val isLocalUser: Boolean,
    val role: ParticipantFilterType,
    val presenceState: PresenceState?,
    val isDeleted: Boolean,
    val isRemovable: Boolean,
    val isReinvitable: Boolean,
    var isLoading: Boolean,
) {
    val id: String get() = userId

    val displayName: String get() = listOfNotNull(firstName, lastName).joinToString(" ").trim()

    /** The row's action (remove) shows only for a participant the local user may remove. */
    val hasAction: Boolean get() = isRemovable

    /** A former participant's role label adds them back when tapped. */
    val isRoleEditable: Boolean get() = isReinvitable

    fun getParticipantName(): String = displayName
}
