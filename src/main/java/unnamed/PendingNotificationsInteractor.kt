package unnamed

import retrofit2.Response
import rx.Observable

/**
 * The HTTP requests behind the push notifications: the notifications waiting for the user, a
 * conversation's details and a new sign-in when the session ran out.
 */
interface PendingNotificationsInteractor : InteractorBase {
    fun sendFetchConversationRequest(convId: String?): Observable<Response<String>>

    fun sendPendingNotificationsRequest(): Observable<Response<String>>

    fun relogin()
}
