package unnamed

import java.util.concurrent.atomic.AtomicReference
import net.mirivio.protobuf.account.SystemPermission
import net.mirivio.protobuf.user.PresenceState
import net.mirivio.protobuf.user.User
import rx.internal.operators.EmptyObservableHolder
import rx.internal.util.ScalarSynchronousObservable
import rx.functions.Func1
import rx.Observable

class UserProfileRepositoryImpl(
        private val userProfileSvc: UserProfileService,
        private val guestUserDataStore: GuestDataStore,
        private val appModeTracker: AppModeTracker
) : UserSession {
    /**
     * Turns a nullable user into a one-item observable, or an empty one for null.
     */
    class UserToObservableMapper : Func1<User?, Observable<User>> {
        override fun call(user: User?): Observable<User> {
            return if (user != null) ScalarSynchronousObservable.create(user) else EmptyObservableHolder.instance()
        }

        companion object {
            val INSTANCE = UserToObservableMapper()
        }
    }

    private val cachedUser = AtomicReference<User?>()
    override fun getCurrentUser(): User? {
        var user = cachedUser.get()
        // A null cache is looked up again on every call; guest mode or a failed load stores null,
        // so the next call retries.
        if (user == null) {
            if (!appModeTracker.isGuest) {
                try {
                    user = userProfileSvc.localUser.get()
                } catch (ex: Exception) {
                    AppLogger.errorWithThrowable("MyUserProfileRepositoryImpl", ex)
                }
            }
            cachedUser.set(user)
        }
        return user
    }

    override fun getUserId(): String? {
        return getCurrentUser()?.userId
    }

    override fun hasPermission(permission: SystemPermission): Boolean {
        // Guests never have permissions, and the service is not asked.
        if (appModeTracker.isGuest) {
            return false
        }
        var result = false
        try {
            // Any exception is logged and treated as no permission.
            result = userProfileSvc.hasPermission(permission).get()
        } catch (ex: Exception) {
            AppLogger.errorWithThrowable("MyUserProfileRepositoryImpl", ex)
        }
        return result
    }

    override fun isSessionValid(): Boolean {
        val currentUser = getCurrentUser()
        // Valid only when a user exists and its presence state is DND.
        return currentUser != null && PresenceState.DND == currentUser.userPresenceState.state
    }

    override fun setCurrentUser(user: User) {
        cachedUser.set(user)
    }

    override fun observeUser(): Observable<User> {
        val user = cachedUser.get()
        // A cached user is emitted at once; otherwise the loaded value is cached and then mapped
        // through UserToObservableMapper.
        return if (user != null) {
            ScalarSynchronousObservable.create(user)
        } else ConversationUtils.toObservable(userProfileSvc.localUser, null, 1)
                .k { cachedUser.set(it as User?) }
                .p(UserToObservableMapper.INSTANCE)
    }

    override fun isGuest(): Boolean {
        // No current user counts as not a guest.
        return getCurrentUser()?.isATC ?: false
    }

    override fun clear() {
        cachedUser.set(null)
    }

    override suspend fun checkPermission(permission: SystemPermission?): Boolean {
        if (appModeTracker.isGuest) {
            return false
        }
        return ConversationUtils.awaitResultCall(userProfileSvc.hasPermission(permission))
    }

    override suspend fun fetchUser(): User? {
        return ConversationUtils.awaitResultCall(userProfileSvc.localUserPromise)
    }

    override fun getAccessToken(): String? {
        return guestUserDataStore.userId
    }

    override fun getRefreshToken(): String? {
        // An empty domain name is returned as null.
        return getCurrentUser()?.domainName?.takeIf(String::isNotEmpty)
    }
}
