package unnamed

import net.mirivio.protobuf.user.User

/** The signed-in user and other users' profiles as the presenters read them (UserServiceApiImpl). */
interface UserServiceApi {

    /** Receives a looked-up value. */
    fun interface Listener<T> {
        fun onLoaded(value: T)
    }

    /** The signed-in user, null before sign-in. */
    fun getMyUser(): User?

    /** Looks the user up (the cache first) and hands it to the listener. */
    fun getUser(userId: String, listener: Listener<User?>)
}
