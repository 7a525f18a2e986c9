/*
 * Adds each observed contact to the fragment's user grid and marks it selected in the search view.
 */
package unnamed

import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.ncm.selector.conversationcreation.ui.ConversationCreationFragment
import androidx.lifecycle.Observer

internal class ContactSelectionListener(val fragment: ConversationCreationFragment) : Observer<UserContact?>
{
    override fun onChanged(o: UserContact?)
    {
        // A null update is ignored, leaving both views unchanged.
        if(o == null)
            return
        fragment.gridUsersView.addContact(o)
        fragment.searchView.selectContact(o)
    }
}
