/*
 * When invoked, shows the presenter's liked users on its view, if a view is attached.
 */
package unnamed

import rx.functions.Action0

internal class ActionCaller(private val target: LikedUsersPresenterImpl) : Action0 {
    override fun call() {
        val v = target.view
        v?.showLikedUsers(target.likedUsers)
    }
}
