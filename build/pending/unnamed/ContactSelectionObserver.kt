package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.ncm.selector.conversationcreation.ui.ConversationCreationFragment

/**
 * Marks the picked users in the recent users grid after each change of the selection.
 */
class ContactSelectionObserver(private val fragment: ConversationCreationFragment) : Observer<List<UserContact>?> {

    override fun onChanged(value: List<UserContact>?) {
        value?.forEach { fragment.gridUsersView.updateContact(it) }
    }
}
