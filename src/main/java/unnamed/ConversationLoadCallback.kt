/*
 * Observes a conversation value and opens it from the contact preview activity with the activity's
 * resources, then finishes that activity.
 */
package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.ncm.contactpreview.ContactPreviewActivity
import net.mirivio.protobuf.conversation.Conversation

class ConversationLoadCallback<T>(private val activity: ContactPreviewActivity) :
    Observer<T> {
    override fun onChanged(conversation: T?) {
        // A null emission does nothing, so the activity stays open until a value arrives.
        if (conversation == null) {
            return
        }
        ConversationUtils.openConversation(
            activity,
            conversation as Conversation,
            false,
            activity.appResources
        )
        activity.finish()
    }
}
