package unnamed

import com.torrovo.circuit.details.model.SpaceUserRoleType
import net.mirivio.protobuf.space.Spaces

/**
 * The user's role in a space as the details screens type it (see ConversationUtils).
 */
fun Spaces.Participant.Role.toSpaceUserRoleType(): SpaceUserRoleType = ConversationUtils.toSpaceUserRoleType(this)
