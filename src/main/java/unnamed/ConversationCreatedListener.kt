/*
 * Consumer that takes a newly created conversation, opens its conversation screen from the
 * creation fragment and then clears the selector's error flag. Null input is ignored. A missing
 * peer user is only logged as a warning, and the peer's id and presence are then passed on as
 * null.
 */
package unnamed

import com.torrovo.circuit.ncm.selector.conversationcreation.ui.ConversationCreationFragment
import net.mirivio.protobuf.conversation.Conversation
import unnamed.ActionNames.SHOW_CONVERSATION_ACTION
import unnamed.ActionNames.SHOW_CONVERSATION_GUEST_ACTION
import unnamed.ConversationUtils.startConversationActivity

class ConversationCreatedListener(private val fragment: ConversationCreationFragment) :
    Consumer<Any?> {

    override fun accept(conversation: Any?) {
        if (conversation == null) {
            return
        }
        // Any non-null value that is not a Conversation throws ClassCastException here.
        conversation as Conversation
        if (conversation.peerUser == null) {
            AppLogger.warning(
                "ConversationCreationFragment",
                "startConversation: peer user is null"
            )
        }

        val userId = conversation.peerUser?.userId
        val presenceState = conversation.peerUser?.userPresenceState
        // Temporary conversations open through the guest action; all others open through the
        // normal one.
        val action = if (conversation.isTemporary) SHOW_CONVERSATION_GUEST_ACTION else SHOW_CONVERSATION_ACTION

        // Opens the conversation, then clears the selector's showError flag.
        startConversationActivity(
            fragment.requireContext(),
            action,
            conversation.convId,
            getConversationTitle(conversation, fragment.appResources),
            conversation.type,
            userId,
            presenceState,
            false,
            conversation.isSupportConv,
            false,
            false,
            ""
        )

        fragment.activityViewModel.showError.setValue(
            false
        )
    }
}
