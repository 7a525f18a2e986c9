package unnamed

import com.torrovo.circuit.details.model.SpaceUserRoleType
import net.mirivio.protobuf.space.Spaces

/**
 * The user's role in a space as the app's screens know it; a role the server did not send (null)
 * is UNKNOWN.
 */
fun Spaces.Participant.Role?.toSpaceUserRoleType(): SpaceUserRoleType = when (this) {
    Spaces.Participant.Role.MODERATOR -> SpaceUserRoleType.MODERATOR
    Spaces.Participant.Role.AUTHOR -> SpaceUserRoleType.AUTHOR
    Spaces.Participant.Role.PARTICIPANT -> SpaceUserRoleType.PARTICIPANT
    Spaces.Participant.Role.READER -> SpaceUserRoleType.READER
    null -> SpaceUserRoleType.UNKNOWN
}
