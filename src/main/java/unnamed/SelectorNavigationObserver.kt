/*
 * Opens the selected conversation in the main activity each time the selector emits a selection.
 */
package unnamed

import com.torrovo.circuit.main.MainActivity

class SelectorNavigationObserver(private val activity: MainActivity) : Consumer<ConversationSelectedData?> {

    override fun accept(conversationSelectedData: ConversationSelectedData?) {
        // A null selection is ignored.
        conversationSelectedData?.run {
            // The activity gets the whole selection data, not only an id.
            activity.showConversation(conversationSelectedData)
        }
    }
}
