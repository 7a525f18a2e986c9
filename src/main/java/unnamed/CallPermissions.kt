package unnamed

import com.torrovo.circuit.call.JsCallException
import net.mirivio.protobuf.account.SystemPermission
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.conversation.Conversation
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torrovo.circuit.R

class CallPermissions(
    private val jsManager: JsEngineManager,
    private val myUserProfileRepo: UserSession
) {
    val isHdVideoAllowed: Boolean get() {
        // A JsCallException is logged and treated as not allowed.
        return try {
            myUserProfileRepo.isPermitted(SystemPermission.HD_VIDEO)
        } catch (e: JsCallException) {
            AppLogger.errorWithThrowable(TAG, e)
            return false
        }
    }

    /** Whether the user may record calls; a JsCallException is logged and treated as not allowed. */
    val isRecordingAllowed: Boolean get() {
        return try {
            myUserProfileRepo.isPermitted(SystemPermission.RECORDING)
        } catch (e: JsCallException) {
            AppLogger.errorWithThrowable(TAG, e)
            false
        }
    }
    val isIcUser: Boolean get() {
        // True for either IC-only or mixed IC users.
        return (myUserProfileRepo.isPermitted(SystemPermission.IC_ONLY_USER)
                || myUserProfileRepo.isPermitted(SystemPermission.IC_MIXED_USER))
    }

    fun canUseWhiteboard(call: Call?): Boolean {
        // False in guest mode, without the whiteboard permission, or when call is null.
        return !jsManager.guestMode && myUserProfileRepo.isPermitted(SystemPermission.RTC_WHITE_BOARD) && call?.isLarge == false

    }

    /**
     * True only when the local user is a moderator; a null localUserId is logged and yields false.
     */
    fun isLocalUserIn(conversation: Conversation?, localUserId: String?): Boolean {
        if (localUserId == null) {
            AppLogger.warning(TAG, "localUserId is null!")
            return false
        }
        return conversation != null && ConversationUtils.isModerator(conversation, localUserId)
    }

    companion object {
        private const val TAG = "CallPermissions"
    }


}

/*
 * The permissions a call needs (microphone and camera), asked for before a call screen opens.
 */

private val CALL_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

/**
 * Asks [fragment] for the call permissions the app does not hold. Returns false when it holds them
 * all (nothing asked), true when a request was started; its answer reaches the fragment's
 * onRequestPermissionsResult with [requestCode].
 */
fun checkCallPermissions(fragment: Fragment, requestCode: Int): Boolean {
    val context = fragment.requireContext()
    val missing = CALL_PERMISSIONS.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
    if (missing.isEmpty()) return false
    @Suppress("DEPRECATION")
    fragment.requestPermissions(missing.toTypedArray(), requestCode)
    return true
}

/** Whether the answer to a permission request granted everything asked for. */
fun areAllPermissionsGranted(permissions: Array<out String?>, grantResults: IntArray): Boolean =
    arePermissionsGranted(permissions.map { it.orEmpty() }.toTypedArray(), grantResults)

/**
 * Whether the answer to a call permission request leaves the camera usable: granted now, or not
 * asked for because the app held it already.
 */
fun isCameraPermissionGranted(permissions: Array<out String?>, grantResults: IntArray): Boolean {
    val index = permissions.indexOf(Manifest.permission.CAMERA)
    return index < 0 || (index < grantResults.size && grantResults[index] == PackageManager.PERMISSION_GRANTED)
}

/** Whether the user may still be asked again for a call permission (not "don't ask again"). */
fun shouldShowPermissionRationale(activity: Activity): Boolean =
    CALL_PERMISSIONS.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

/** Tells the user that the call needs the microphone, which can be allowed in the app's settings. */
fun showPermissionDeniedMessage(activity: Activity) {
    val message = activity.getString(R.string.res_PermissionsDeniedGoToSettings, activity.getString(R.string.res_PermissionsRecordAudio))
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
}
