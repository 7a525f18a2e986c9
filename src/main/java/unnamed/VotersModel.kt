package unnamed

import net.mirivio.protobuf.user.User

/**
 * Voters data model.
 */
data class VotersModel(val voters: List<User>, var searchPointer: String, val hasMore: Boolean)
