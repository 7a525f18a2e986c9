package unnamed

import net.mirivio.protobuf.user.PresenceState
import net.mirivio.protobuf.user.User

/** Posted on /user/status/notification: a user and the presence that the user now has. */
class UserPresenceData(user: User?, presenceState: PresenceState?) : UiResult.Pair2<User?, PresenceState?>(user, presenceState) {
    @JvmField val user: User? = user
    @JvmField val presenceState: PresenceState? = presenceState
}
