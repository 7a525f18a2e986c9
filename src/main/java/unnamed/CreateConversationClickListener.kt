package unnamed

import android.view.View
import com.torrovo.circuit.ncm.selector.conversationcreation.ui.ConversationCreationFragment

class CreateConversationClickListener(val fragment: ConversationCreationFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ConversationCreationFragment.hideKeyboard(fragment)
        // The cast assumes the activity's view model is a SelectorViewModel; any other type
        // throws.
        val selectorViewModel = fragment.activityViewModel.value as SelectorViewModel<*>
        selectorViewModel.showError.value = false
    }
}
