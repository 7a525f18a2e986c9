/*
 * Notifies the profile fragment when a non-null conversation arrives; the conversation itself is
 * not passed on.
 */
package unnamed

import com.torrovo.circuit.ncm.userprofile.view.UserProfileFragment
import net.mirivio.protobuf.conversation.Conversation

class UserProfileConversationObserver(val fragment: UserProfileFragment) : Consumer<Conversation?> {
    override fun accept(conversation: Conversation?) {
        if (conversation == null) return
        fragment.onConversationReceived()
    }
}
