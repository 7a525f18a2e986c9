package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.selector.conversationcreation.ui.ConversationCreationFragment

/**
 * One on/off state of the new-conversation screen, told apart by [index]: 0 a picked user is
 * disabled, 1 users are searched by email (else in the directory: the field's suggestions), 2 creating is allowed, 3 creating opens the direct
 * conversation, 4 there are recent users. Null is ignored.
 */
class CreationStateObserver(private val index: Int, private val fragment: ConversationCreationFragment) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        if (value == null) return
        when (index) {
            0 -> if (value) AppLogger.warning("ConversationCreationFragment", "A picked user is disabled")
            1 -> with(fragment.searchView) {
                // The field's suggestions: e-mail addresses for an expert, else the directory's users.
                if (value) setEmailAdapter(true) else setDefaultAdapter(fragment.coreSettingsManager.defaultSearchAdapter())
                hint = fragment.getString(if (value) R.string.res_EmailOrRecentContacts else R.string.res_EnterName)
            }
            2, 3 -> fragment.toolbar.menu.findItem(R.id.action_create_conversation)?.isEnabled = fragment.viewModel.canCreate.value == true
            4 -> fragment.gridUsersView.visibility = if (value) android.view.View.VISIBLE else android.view.View.GONE
            else -> throw IllegalArgumentException("index $index")
        }
    }
}
