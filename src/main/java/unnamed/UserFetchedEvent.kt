/*
 * Wraps a User as a UiResult data event, exposed again as user.
 */
package unnamed

import net.mirivio.protobuf.user.User

class UserFetchedEvent(user: User) : UiResult.Data<User>(user) {

    val user: User = data
}
