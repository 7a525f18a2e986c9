/*
 * Voters loaded for one item option, with a mutable searchPointer and a hasMore flag.
 */
package unnamed

import net.mirivio.protobuf.user.User

data class VotersPopupModel(
        val itemId: String, val isFirstLoad: Boolean, val optionId: String,
        val voters: List<User>,
        var searchPointer: String,
        val hasMore: Boolean
)
