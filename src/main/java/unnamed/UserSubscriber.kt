/*
 * Takes each emitted object as a User, adds it to the presenter's liked users, and shows it on the
 * view if one is attached; a non-User throws ClassCastException.
 */
package unnamed

import net.mirivio.protobuf.user.User
import rx.functions.Action1

class UserSubscriber(private val presenter: LikedUsersPresenterImpl) : Action1<Any> {
    override fun call(`object`: Any) {
        val user = `object` as User
        presenter.likedUsers.add(user)
        val view = presenter.view
        if (view != null) {
            view.addLikedUser(user)
        }
    }
}
