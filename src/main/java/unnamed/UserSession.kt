package unnamed

import net.mirivio.protobuf.account.SystemPermission
import net.mirivio.protobuf.user.PresenceState
import net.mirivio.protobuf.user.User
import rx.Observable

/**
 * The signed-in user's session. hasPermission suspends and accepts a null permission, while
 * isPermitted answers without suspending.
 */
interface UserSession {

    /**
     * Checks if the user is logged in as guest
     * @return true if the user is logged in as guest
     */
    val isGuest: Boolean

    /**
     * Get the user id data
     */
    val userId: String?

    val userName: String?

    val tenantId: String?

    /**
     * Checks if the session is valid.
     * @return true, if the session data are valid and we can access the user data
     */
    fun isSessionValid(): Boolean

    /**
     * Checks if the currently authenticated user has required [SystemPermission]
     */
    suspend fun hasPermission(permission: SystemPermission?): Boolean

    /**
     * Checks, without suspending, if the currently authenticated user has required [SystemPermission]
     */
    fun isPermitted(permission: SystemPermission): Boolean

    /**
     * Retrieves currently authenticated user information
     */
    suspend fun fetchUser(): User?
    fun observeUser(): Observable<User>

    /**
     * The currently logged user.
     */
    var currentUser: User?
    fun clear()

    /** Whether the user snoozed notifications: their presence is do-not-disturb. */
    val isSnooze: Boolean
        get() = currentUser?.userPresenceState?.state == PresenceState.DND

}
