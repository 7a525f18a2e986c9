package unnamed

import net.mirivio.protobuf.user.User

/** Posted on /localUser/init with the signed-in user. */
class LocalUserInitEvent(user: User) : UiResult.Data<User>(user) {
    @JvmField val user: User? = user
}
