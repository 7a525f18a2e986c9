/*
 * A Runnable that runs favoriteConversation or unfavoriteConversation for the dialog's
 * conversation.
 */
package unnamed

import com.torrovo.circuit.fragments.dialogs.ConversationActionsDialog

class ConversationActionTask(private val dialog: ConversationActionsDialog, private val archive: Boolean) : Runnable {

    override fun run() {
        // When archive is true, the unfavorite call is made. If the service returns null, nothing
        // is executed.
        if (archive) {
            dialog.conversationSvc.unfavoriteConversation(ConversationActionsDialog.getConversationId(dialog))?.execute()
        } else {
            dialog.conversationSvc.favoriteConversation(ConversationActionsDialog.getConversationId(dialog))?.execute()
        }
    }
}
