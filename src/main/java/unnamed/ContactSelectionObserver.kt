package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.ncm.selector.conversationcreation.ui.ConversationCreationFragment

/**
 * Picks the user the view model found (an email search with one result) as if chosen in the
 * search field. Null is ignored.
 */
class ContactSelectionObserver(private val fragment: ConversationCreationFragment) : Observer<UserContact?> {

    override fun onChanged(value: UserContact?) {
        if (value != null) fragment.searchView.addObject(value, "")
    }
}
