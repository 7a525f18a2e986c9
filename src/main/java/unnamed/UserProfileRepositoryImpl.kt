/*
 * Caches the local user in an AtomicReference that is filled lazily, either directly by the
 * currentUser getter or reactively by observeUser. When appModeTracker reports guest mode, the
 * getter skips fetching and permission checks return false. userId, isSessionValid, isGuest and
 * tenantId all read currentUser, so the first of them can trigger the fetch. clear() empties the
 * cache so the next read fetches again, while fetchUser never touches the cache.
 */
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
     * Turns a null user into an empty observable, so observeUser emits nothing when the service
     * returns no user.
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
    override var currentUser: User?
        get() {
        // A null result, from guest mode or a logged failure, is cached as null, so every later
        // read tries the fetch again.
        var user = cachedUser.get()
        if (user == null) {
            if (!appModeTracker.isGuest) {
                try {
                    user = userProfileSvc.getLocalUser().result()
                } catch (ex: Exception) {
                    AppLogger.errorWithThrowable("MyUserProfileRepositoryImpl", ex)
                }
            }
            cachedUser.set(user)
        }
        return user
    }
        set(user) = cachedUser.set(user)

    override val userId: String?
        get() {
        return currentUser?.userId
    }

    /**
     * Returns false in guest mode, when the call throws, and when the result is null.
     */
    override fun isPermitted(permission: SystemPermission): Boolean {
        if (appModeTracker.isGuest) {
            return false
        }
        var result = false
        try {
            result = userProfileSvc.hasPermission(permission).result() ?: false
        } catch (ex: Exception) {
            AppLogger.errorWithThrowable("MyUserProfileRepositoryImpl", ex)
        }
        return result
    }

    /**
     * True once a user is available; this read may run the fetch in the currentUser getter.
     */
    override fun isSessionValid(): Boolean {
        val currentUser = this.currentUser
        // Valid once the user's data is there (the DND check is the session's isSnooze).
        return currentUser != null
    }

    /**
     * A cached user is emitted at once. Otherwise the service call is observed, each result, null
     * included, is written to the cache, and null is filtered out.
     */
    override fun observeUser(): Observable<User> {
        val user = cachedUser.get()
        return if (user != null) {
            ScalarSynchronousObservable.create(user)
        } else observeResultCall<User?>(userProfileSvc.getLocalUser())
                .doOnNext { cachedUser.set(it) }
                .flatMap(UserToObservableMapper.INSTANCE)
    }

    override val isGuest: Boolean
        get() {
        return currentUser?.isATC ?: false
    }

    override fun clear() {
        cachedUser.set(null)
    }

    /**
     * Suspending variant of isPermitted; guests get false, and there is no catch here.
     */
    override suspend fun hasPermission(permission: SystemPermission?): Boolean {
        if (appModeTracker.isGuest) {
            return false
        }
        return ConversationUtils.awaitResultCall(userProfileSvc.hasPermission(permission))
    }

    override suspend fun fetchUser(): User? {
        return ConversationUtils.awaitResultCall(userProfileSvc.getLocalUserPromise())
    }

    /**
     * Reads the guest data store's userId whatever mode the app is in.
     */
    override val userName: String?
        get() {
        return guestUserDataStore.userId
    }

    override val tenantId: String?
        get() {
        // An empty domain name is reported as null, just like a missing user.
        return currentUser?.domainName?.takeIf(String::isNotEmpty)
    }
}
