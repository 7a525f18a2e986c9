package com.torrovo.circuit.common.notification

import retrofit2.Response
import java.io.IOException
import javax.inject.Inject
import net.mirivio.protobuf.user.User
import org.json.JSONException
import rx.Observable
import rx.functions.Action1
import unnamed.AuthenticatedRequestRunner
import unnamed.AvatarFactory
import unnamed.AvatarLoader
import unnamed.ConversationService
import unnamed.JsonManager
import com.google.gson.reflect.TypeToken
import unnamed.AppLogger
import unnamed.MainThreadHolder
import unnamed.PendingNotificationsInteractor

class NotificationInteractor @Inject constructor(
    private val httpRequestExecutor: AuthenticatedRequestRunner,
    private val conversationSvc: ConversationService,
    private val avatarFactory: AvatarFactory,
    internal val avatarLoader: AvatarLoader,
    internal val jsonManager: JsonManager
) : PendingNotificationsInteractor {

    override fun sendFetchConversationRequest(convId: String?): Observable<Response<String?>> {
        return httpRequestExecutor.runWithSession { fetchConversation(convId) }
    }

    /**
     * Emits the parsed user once, or completes empty; failures are logged, never passed downstream
     * as errors.
     */
    override fun handleUsersResponse(response: Response<String?>): Observable<User?> {
        return when {
            response.isSuccessful -> try {
                AppLogger.info(TAG, "fetchUsers body ${response.body}")
                // A null parse result completes empty rather than emitting null.
                val user: User? = jsonManager.parseJson(response.body, object : TypeToken<User>() {})
                if(user == null) {
                    AppLogger.warning(TAG, "fetchUsers is empty")
                    Observable.empty<User?>()
                } else {
                    Observable.just(user)
                }
            } catch (e: JSONException) {
                // Malformed JSON completes the stream empty instead of failing it.
                AppLogger.errorWithThrowable(TAG, e)
                Observable.empty()
            }
            else -> {
                // The IOException only carries the status into the log; it is never thrown.
                AppLogger.errorWithThrowable(TAG, IOException("fetchUsers response in not successful: [${response.statusMessage}]"))
                Observable.empty()
            }
        }
    }

    override fun sendFetchUsersRequest(userId: String): Observable<Response<String?>> {
        return httpRequestExecutor.runWithSession { fetchUser(userId) }
    }

    override fun sendPendingNotificationsRequest(): Observable<Response<String?>> {
        return httpRequestExecutor.runWithSession { fetchPendingNotifications() }
    }

    /**
     * Fire-and-forget: the response is discarded and failures are only logged.
     */
    override fun relogin() {
        AppLogger.info(TAG, "relogin")
        httpRequestExecutor.runWithSession { requestRelogin() }
                .observeOn(MainThreadHolder.get())
                .subscribe(ResponseIgnorer, ErrorLogger)
    }


    internal object ResponseIgnorer : Action1<Response<String?>> {
        override fun call(`object`: Response<String?>) {}
    }

    /**
     * Supplies an onError handler, so a failed relogin is logged instead of raising RxJava's
     * OnErrorNotImplementedException.
     */
    internal object ErrorLogger : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            AppLogger.errorWithThrowable(TAG, throwable)
        }
    }

    companion object {

        private const val TAG = "NotificationInteractor"
    }
}
