/*
 * Turns a tapped file's item data into an intent that reopens the main screen on that conversation
 * at the file's item; peer and presence extras are added only when present.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.Observer
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.ncm.details.files.view.ConversationFilesActivity

/**
 * Opens the conversation of a tapped file at the item that carries it, in the main screen.
 */
class ConversationFilesObserver(private val activity: ConversationFilesActivity) : Observer<OpenConversationItemData?> {
    override fun onChanged(data: OpenConversationItemData?) {
        // A null emission opens nothing.
        data ?: return
        val intent = Intent(activity, MainActivity::class.java)
            .setAction(ActionNames.SHOW_CONVERSATION_ACTION)
            .putExtra(IntentExtras.conversationId, data.convId)
            .putExtra(IntentExtras.conversationTitle, data.convTitle)
            .putExtra(IntentExtras.conversationType, data.convType.value)
            .putExtra(IntentExtras.conversationItemId, data.itemId)
        data.peerUserId?.let { intent.putExtra(IntentExtras.conversationPeerUserId, it) }
        data.userPresenceState?.let { intent.putExtra(IntentExtras.conversationPresenceState, it) }
        // CLEAR_TOP closes activities above an existing main screen instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
    }
}
