package unnamed

import net.mirivio.protobuf.user.User

/**
 * Receives each loaded liker, and the whole list once it is loaded.
 */
interface LikedUsersView {
    fun addLikedUser(user: User)

    fun showLikedUsers(users: MutableList<User>)
}
