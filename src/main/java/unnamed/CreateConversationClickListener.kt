/*
 * On click, hides the keyboard for the given conversation-creation fragment and sets the error
 * flag in its activity view model to false.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.selector.conversationcreation.ui.ConversationCreationFragment

class CreateConversationClickListener(val fragment: ConversationCreationFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ConversationCreationFragment.hideKeyboard(fragment)
        fragment.activityViewModel.showError.value = false
    }
}
