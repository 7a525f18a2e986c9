package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.ProgressBar
import com.torrovo.circuit.R
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.UserPresenceState

/** Intents and dialogs that several screens open. */
object ActivityUtil {

    /** The intent that opens a conversation's feed (see createConversationFeedIntent). */
    @JvmStatic
    fun getOpenFeedIntent(
        context: Context, action: String, conversationId: String, title: String?,
        type: Conversation.ConversationType?, peerUserId: String?, presenceState: UserPresenceState?,
        scrollToUnread: Boolean, isSupportConversation: Boolean, hideKeyboard: Boolean, searchTeams: Boolean,
        itemId: String?, fromNotification: Boolean
    ): Intent = createConversationFeedIntent(
        context, action, conversationId, title, type, peerUserId, presenceState, scrollToUnread,
        isSupportConversation, hideKeyboard, searchTeams, itemId, fromNotification
    )

    /** Shows that the logs are being collected; cancelling the dialog runs [onCancel]. */
    @JvmStatic
    fun showDumpingDialog(activity: Activity, onCancel: () -> Unit): Dialog = AlertDialog.Builder(activity)
        .setTitle(R.string.res_DumpLogs)
        .setView(ProgressBar(activity))
        .setCancelable(true)
        .setOnCancelListener { onCancel() }
        .show()
}
