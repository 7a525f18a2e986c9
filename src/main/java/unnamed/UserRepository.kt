/*
 * Exposes a user id and an auth token, and finds a User by id.
 */
package unnamed

import net.mirivio.protobuf.user.User

interface UserRepository {
    val userId: String

    val authToken: String

    fun findUser(id: String): User
}
