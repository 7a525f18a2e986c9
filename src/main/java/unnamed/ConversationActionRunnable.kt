package unnamed

import com.torrovo.circuit.fragments.dialogs.ConversationActionsDialog

internal class ConversationActionRunnable(
    private val dialog: ConversationActionsDialog,
    private val pinned: Boolean,
) : Runnable {
    override fun run() {
        // When pinned is true the action is applied to the dialog's conversation; otherwise it is
        // undone. Either request is executed immediately.
        if (pinned) {
            dialog.conversationSvc.applyAction(ConversationActionsDialog.getConversationId(dialog)).execute()
        } else {
            dialog.conversationSvc.undoAction(ConversationActionsDialog.getConversationId(dialog)).execute()
        }
    }
}
