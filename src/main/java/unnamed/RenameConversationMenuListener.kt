package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.details.RenameConversationFragment
import com.torrovo.circuit.ncm.details.RenameConversationVM

class RenameConversationMenuListener(
    private val fragment: RenameConversationFragment
) : Toolbar.OnMenuItemClickListener {

    /**
     * Always returns true, so every item click counts as handled, including items other than
     * save_title.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.save_title) {
            val viewModel = fragment.viewModel.value
            val convId = fragment.arguments?.getString(IntentExtras.conversationId)
            val oldTopic = fragment.convTopic
            val newTopic = fragment.editField.text.toString()

            // State is set to Idle first. An unchanged topic sends no rename; otherwise the rename
            // runs in the view model's scope, and convId is null if the argument is absent.
            viewModel.mutableState.postValue(RenameConversationVM.ViewState.Idle)
            if (newTopic == oldTopic) {
                viewModel.mutableState.postValue(RenameConversationVM.ViewState.Loading)
            } else {
                viewModel.updateTitle(convId, newTopic)
            }
        }
        return true
    }
}
