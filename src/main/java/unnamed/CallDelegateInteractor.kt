package unnamed

import android.os.Handler
import android.os.Looper
import com.torrovo.circuit.call.JsCallException
import net.mirivio.protobuf.user.User

/**
 * Names the participant who records a call, as the recording indicator shows it: an empty name
 * for the local user, the display name for anyone else. A recorder known only by id is looked up.
 */
class CallDelegateInteractor(
    private val myUserProfileRepository: UserSession,
    private val userSvc: UserSearchService
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The recorder's name, or null when it is unknown. */
    fun recorderName(user: User?): String? = when {
        user == null -> null
        user.userId != null && user.userId == myUserProfileRepository.userId -> ""
        else -> user.displayName
    }

    /** Gives [onName] the recorder's name on the main thread, looking the user up when needed. */
    fun resolveRecorderName(user: User?, userId: String?, onName: (String?) -> Unit) {
        if (user != null || userId.isNullOrEmpty()) {
            onName(recorderName(user))
            return
        }
        if (userId == myUserProfileRepository.userId) {
            onName("")
            return
        }
        userSvc.getUserById(userId).enqueue(object : ResultCall.JsCallResultListener<User> {
            override fun onSuccess(call: ResultCall<User>, result: User) {
                mainHandler.post { onName(recorderName(result)) }
            }

            override fun onFailure(call: ResultCall<User>, error: JsCallException) {
                mainHandler.post { onName(null) }
            }
        })
    }
}
