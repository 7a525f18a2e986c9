package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.ncm.selector.conversationcreation.ui.ConversationCreationFragment

/**
 * Shows a list of users on the new-conversation screen: [kind] 0 the search results (the search
 * field's suggestions), 1 the recent users (the grid). Null is ignored.
 */
class ContactListObserver(private val kind: Int, private val fragment: ConversationCreationFragment) : Observer<List<UserContact>?> {

    override fun onChanged(value: List<UserContact>?) {
        if (value == null) return
        when (kind) {
            0 -> fragment.searchView.setContacts(value)
            1 -> fragment.gridUsersView.setContacts(value)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
