package unnamed

import net.mirivio.protobuf.user.User

/**
 * Receives one picked user, and the whole user list once it is loaded.
 */
interface LikedUsersView {
    fun onUserSelected(user: User)

    fun onUsersLoaded(users: MutableList<User>)
}
