package unnamed

import com.torrovo.circuit.common.notification.NotificationInteractor
import java.net.HttpURLConnection
import net.mirivio.protobuf.conversation.Conversation
import org.json.JSONException
import retrofit2.Response
import rx.Observable
import rx.functions.Func1

/**
 * Turns the server's answer to a push handler's conversation request into the conversation: empty
 * when the request failed or the body does not parse (401 asks for a new sign-in first).
 */
class FetchConversationResponseHandler(private val handler: BaseNotificationHandler) :
    Func1<Response<String>, Observable<Conversation>> {

    override fun call(response: Response<String>): Observable<Conversation> {
        val interactor = handler.interactor as NotificationInteractor
        if (!response.isSuccessful) {
            AppLogger.warning(TAG, "fetchConversation: error code: ${response.code()}")
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) interactor.handleUnauthorized()
            return Observable.empty()
        }
        return try {
            val conversation = interactor.parser.fromJson(response.body(), ConversationList())
            if (conversation == null) Observable.empty() else Observable.just(conversation)
        } catch (e: JSONException) {
            AppLogger.errorWithThrowable(TAG, e)
            Observable.empty()
        }
    }

    private companion object {
        const val TAG = "NotificationInteractor"
    }
}
