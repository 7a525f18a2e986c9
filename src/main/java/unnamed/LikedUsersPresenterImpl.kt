/*
 * Loads the users who liked an item through the repository and opens a liker's profile. The screen
 * is the own-profile activity when the id matches the signed-in user, and the general user profile
 * otherwise.
 */
package unnamed

import android.content.Intent
import com.torrovo.circuit.ncm.userprofile.MyProfileActivity
import net.mirivio.protobuf.user.User
import rx.Subscription

class LikedUsersPresenterImpl(private val interactor: SpaceUserRepository, private val router: LikedUsersRouter, private val schedulers: SchedulerProvider) : LikedUsersPresenter {

    internal var view: LikedUsersView? = null
    private var subscription: Subscription? = null
    internal val likedUsers: MutableList<User> = ArrayList<User>()

    override fun loadLikedUsers(view: LikedUsersView, likeItemArray: Array<String>) {
        this.view = view
        // A new load cancels the previous subscription and empties the list, so results from two
        // loads never mix.
        subscription?.unsubscribe()
        likedUsers.clear()
        // Results are observed on the IO scheduler. The user subscriber, the error logger and the
        // completion action all act on this presenter.
        subscription = interactor.fetchUsers(CollectionUtils.asList(likeItemArray))
                .observeOn(schedulers.getIoScheduler())
                .subscribe(UserSubscriber(this), LikePopupErrorLogger, LoadCompletedAction(this))
    }

    /**
     * Only the subscription is cancelled; the view and the users collected so far stay in place.
     */
    override fun stopLoadingUsers() {
        subscription?.unsubscribe()
    }

    override fun openLikerProfile(userId: String) {
        val user = interactor.getUser()
        // With no signed-in user, the general profile launcher is used.
        if (user != null && user.getUserId().contentEquals(userId)) {
            // The router is cast to LikedUsersRouterImpl, so any other router implementation fails
            // here with a ClassCastException.
            val context = (router as LikedUsersRouterImpl).context
            context.startActivity(Intent(context, MyProfileActivity::class.java))
        } else UserProfileLauncher.startUserProfile((router as LikedUsersRouterImpl).context, userId)
    }
}
