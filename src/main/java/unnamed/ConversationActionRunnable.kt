package unnamed

import com.torrovo.circuit.fragments.dialogs.ConversationActionsDialog

internal class ConversationActionRunnable(
    private val dialog: ConversationActionsDialog,
    private val pinned: Boolean,
) : Runnable {
    override fun run() {
        // A muted (archived) conversation is unmuted, any other is muted. Either request is
        // executed immediately.
        if (pinned) {
            dialog.conversationSvc.unmuteConversation(ConversationActionsDialog.getConversationId(dialog))?.execute()
        } else {
            dialog.conversationSvc.muteConversation(ConversationActionsDialog.getConversationId(dialog))?.execute()
        }
    }
}
