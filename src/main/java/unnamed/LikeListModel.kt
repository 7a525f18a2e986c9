/*
 * Carries a like count, the liking users, a search pointer and a has-more flag.
 */
package unnamed

import net.mirivio.protobuf.user.User

data class LikeListModel (
	val numberOfLikes: Int,
	val likers: List<User>,
	val searchPointer: String,
	val hasMore: Boolean
)
