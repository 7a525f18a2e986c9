/*
 * Supplies the current user from the user service API and fetches users by id, emitting each
 * non-null user on its own.
 */
package unnamed

import net.mirivio.protobuf.user.User
import rx.Observable

class UserLookupImpl(private val userSvc: UserSearchService, private val userServiceApi: UserServiceApi): SpaceUserRepository {

    override fun getUser(): User? {
        return userServiceApi.getMyUser()
    }

    override fun fetchUsers(userIds: List<String>): Observable<User> {
        // An empty id list returns an empty observable without calling the search service.
        if (userIds.isNotEmpty()) {
            return userSvc.getUsersByIds(userIds)
                    .withDefaults()
                    .flatMap { userList -> Observable.from(userList) }
                    .filter { user -> user != null }
        }
        return Observable.empty()
    }
}
