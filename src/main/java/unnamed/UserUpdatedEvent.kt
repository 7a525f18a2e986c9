/*
 * UiResult data event carrying a User, which ConversationEventDispatcher routes to onUserUpdated.
 */
package unnamed

import net.mirivio.protobuf.user.User

class UserUpdatedEvent(user: User) : UiResult.Data<User>(user) {

    val user: User = data
}
