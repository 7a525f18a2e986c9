package unnamed

import retrofit2.Response
import com.torrovo.circuit.common.notification.NotificationInteractor
import rx.functions.Func1

class NotificationMapper2<T, R>(val interactor: NotificationInteractor) : Func1<Any?, Any?> {
    override fun call(data: Any?): Any? {
        // Input must be a Response, or the cast throws.
        return interactor.handleUsersResponse(data as Response<String>)
    }
}
