/*
 * Shows each non-null String emitted by the observed data as a non-cancelable message dialog. It
 * then re-syncs the start-conversation menu item's enabled flag with the view model.
 */
package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.selector.conversationcreation.ui.ConversationCreationFragment

class ConversationCreationObserver(private val fragment: ConversationCreationFragment) : Observer<Any> {

    override fun onChanged(data: Any?) {
        if(data == null) return

        // A non-null value that is not a String throws ClassCastException here.
        data as String

        val fm = fragment.childFragmentManager
        val tag = fragment.tag
        // Showing a dialog after state is saved would throw, so the dialog is skipped then, while
        // the menu item is still refreshed below.
        if (!fm.isStateSaved) {
            val dialog = MessageDialogFragment.newInstance(message = data)
            dialog.setCancelable(false)
            dialog.show(fm, tag)
        }

        with(fragment) {
            viewModel.canStartConversation.value?.let { isEnabled ->
                toolbar.menu.findItem(R.id.action_start_conversation).isEnabled = isEnabled
            }
        }
    }
}
