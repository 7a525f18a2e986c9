/*
 * Provides one user, which may be null, and fetches users by id.
 */
package unnamed

import net.mirivio.protobuf.user.User
import rx.Observable

interface SpaceUserRepository {

    fun getUser(): User?

    fun fetchUsers(userIds: List<String>): Observable<User>
}
