package unnamed

import net.mirivio.protobuf.user.User
import rx.functions.Action1

/**
 * Tells the user that someone they watch is now available: a notification that opens that
 * person's contact preview.
 */
class UserStatusAction(private val handler: BaseNotificationHandler) : Action1<User?> {
    override fun call(user: User?) {
        if (user == null) return
        val factory = handler.notificationFactory as NotificationFactory
        (handler.presenter as NotificationPresenter).showUserAvailableNotification(null, user, factory.buildContactIntent(null, user))
    }
}
