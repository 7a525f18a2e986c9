package unnamed

import com.torrovo.circuit.call.JsCallException
import net.mirivio.protobuf.account.SystemPermission
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.conversation.Conversation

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
