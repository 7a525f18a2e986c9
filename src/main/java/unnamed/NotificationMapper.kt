package unnamed

import retrofit2.Response
import com.torrovo.circuit.common.notification.NotificationInteractor
import rx.functions.Func1

/**
 * Passes each Response to the interactor's handleUsersResponse. Any other input fails the cast.
 */
class NotificationMapper<T, R>(private val notificationHolder: BaseNotificationHandler) : Func1<Any?, Any?> {

    override fun call(o: Any?): Any? {
        val ix = o as Response<String>
        return (notificationHolder.interactor as NotificationInteractor).handleUsersResponse(ix)
    }
}
