package unnamed

import com.torrovo.circuit.details.model.SpaceUserRoleType
import net.mirivio.protobuf.space.Spaces

/**
 * The user's role in a space as the details screens type it; a role of another name is UNKNOWN.
 */
fun Spaces.Participant.Role.toSpaceUserRoleType(): SpaceUserRoleType =
    SpaceUserRoleType.values().firstOrNull { it.name == name } ?: SpaceUserRoleType.UNKNOWN
