/*
 * Handles the result of connecting to the server as a regular user after a restart. A failure sets
 * a preference flag and then opens either the login screen or a fresh MainActivity. A success
 * requests a token, restarts MainActivity if finishOnSuccess is set, and then notifies the
 * registration manager.
 */
package unnamed

import android.app.Activity
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.common.util.restarthelper.BlRestartHelperImpl
import com.torrovo.circuit.main.MainActivity
import net.mirivio.protobuf.user.User

class RestartConnectionCallback(private val helper : BlRestartHelperImpl, private val finishOnSuccess : Boolean, private val activity : Activity) : ResultCall.JsCallResultListener<User> 
{
    override fun onFailure(call : ResultCall<User>, error : JsCallException) 
    {
        AppLogger.info(RestartConnectionCallback.Companion.TAG, "Connect to the server as regular user fail")

        helper.firebaseCnsDeviceIdStore.preferences.putBoolean("TOKEN_SHOULD_BE_GENERATED_WHEN_RETURN_KEY", true)

        // Login opens when finishOnSuccess is false or a session already exists; otherwise
        // MainActivity restarts in a cleared task unless connection setup is in progress, in which
        // case nothing is opened.
        if (!finishOnSuccess || helper.sessionStore.isLoggedIn()) ConversationUtils.startLoginActivity(activity, null, null, null)
        else 
        {
            val isConnectionInProgress = helper.setupConnectionProgressHandler.inProgress

            AppLogger.debug(RestartConnectionCallback.Companion.TAG, TextHelper.concatBoolean("isConnectionInProgress=", isConnectionInProgress))

            if (!isConnectionInProgress) ConversationUtils.startActivityNewTaskClear(activity, MainActivity::class.java, null, null)
        }
    }

    override fun onSuccess(call : ResultCall<User>, result : User) 
    {
        AppLogger.info(RestartConnectionCallback.Companion.TAG, "Connect to the server as regular user success")

        // The token is requested before any relaunch or the registration manager call.
        helper.firebaseTokenHelper.generateAndSendToken()

        if (finishOnSuccess) ConversationUtils.startActivityNewTaskClear(activity, MainActivity::class.java, null, null)

        helper.registrationManager.handleConnectSucceed()
    }

    companion object { private const val TAG : String = "BlRestartHelper" }
}
