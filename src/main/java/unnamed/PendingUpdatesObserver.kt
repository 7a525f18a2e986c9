package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.ncm.selector.presentation.fragments.ConversationSelectorFragment

/**
 * Opens the conversation picked in the selector list through the main screen that hosts it.
 */
class PendingUpdatesObserver(private val fragment: ConversationSelectorFragment) : Observer<ConversationSelectedData?> {
    override fun onChanged(value: ConversationSelectedData?) {
        val activity = fragment.activity as? MainActivity ?: return
        value?.let { activity.showConversation(it) }
    }
}
