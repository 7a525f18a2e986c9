/*
 * Builds the network requests that notification handling needs and turns the user-lookup response
 * into a stream. Each send method wraps one request in httpRequestExecutor.runWithSession and
 * returns the observable without subscribing to it, so the caller decides threading and
 * subscription. A caller chains sendFetchUsersRequest into handleUsersResponse, which emits one
 * User or completes empty. relogin subscribes itself, discards the response and only logs
 * failures.
 */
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
import rx.android.schedulers.AndroidSchedulers
import unnamed.PendingNotificationsInteractor

class NotificationInteractor @Inject constructor(
    val httpRequestExecutor: AuthenticatedRequestRunner,
    val conversationSvc: ConversationService,
    val avatarFactory: AvatarFactory,
    val avatarLoader: AvatarLoader,
    val jsonManager: JsonManager
) : PendingNotificationsInteractor {

    /** The same collaborators under the names the notification handlers use. */
    val jsonParser: JsonManager get() = jsonManager
    val parser: JsonManager get() = jsonManager
    val conversationLogic: ConversationService get() = conversationSvc

    /** A new sign-in when the server answered that the session ran out. */
    fun handleUnauthorized() = relogin()

    /**
     * convId must be non-null; the `!!` throws NullPointerException for a null id once the request
     * lambda runs.
     */
    override fun sendFetchConversationRequest(convId: String?): Observable<Response<String>> {
        return httpRequestExecutor.runWithSession { fetchConversation(convId!!) }
    }

    /**
     * Every failure path logs and returns Observable.empty(), so a flatMap over this emits nothing
     * and completes instead of calling onError; only a parsed, non-null User is emitted.
     */
    override fun handleUsersResponse(response: Response<String>): Observable<User?> {
        return when {
            response.isSuccessful -> try {
                AppLogger.info(TAG, "fetchUsers body ${response.body()}")
                // The anonymous TypeToken subclass captures User as the target type for parsing.
                val user: User? = jsonManager.fromJson(response.body(), object : TypeToken<User>() {})
                if(user == null) {
                    AppLogger.warning(TAG, "fetchUsers is empty")
                    Observable.empty<User?>()
                } else {
                    Observable.just(user)
                }
            } catch (e: JSONException) {
                AppLogger.errorWithThrowable(TAG, e)
                Observable.empty()
            }
            else -> {
                // The IOException is only built for the log message; it is never thrown.
                AppLogger.errorWithThrowable(TAG, IOException("fetchUsers response in not successful: [${response.message()}]"))
                Observable.empty()
            }
        }
    }

    override fun sendFetchUsersRequest(userId: String): Observable<Response<String>> {
        return httpRequestExecutor.runWithSession { fetchUserInfo(userId) }
    }

    override fun sendPendingNotificationsRequest(): Observable<Response<String>> {
        return httpRequestExecutor.runWithSession { fetchTeaserSetting() }
    }

    override fun relogin() {
        AppLogger.info(TAG, "relogin")
        // The response arrives on the main thread, where ResponseIgnorer drops it and ErrorLogger
        // logs any error. The Subscription is not kept, so nothing can cancel the login.
        httpRequestExecutor.runWithSession { login() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseIgnorer, ErrorLogger)
    }


    /**
     * Stateless singleton callbacks reused by every relogin call.
     */
    internal object ResponseIgnorer : Action1<Response<String>> {
        override fun call(`object`: Response<String>) {}
    }

    internal object ErrorLogger : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            AppLogger.errorWithThrowable(TAG, throwable)
        }
    }

    companion object {

        private const val TAG = "NotificationInteractor"
    }
}
