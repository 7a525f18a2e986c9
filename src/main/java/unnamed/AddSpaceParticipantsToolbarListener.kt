/*
 * Handles toolbar menu clicks on the add-participants screen by opening the add-participants
 * dialog in the fragment's child fragment manager.
 */
package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.torrovo.circuit.addparticipants.view.AddSpaceParticipantsFragment

class AddSpaceParticipantsToolbarListener(private val fragment: AddSpaceParticipantsFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Logged for every menu click, before the item id is checked.
        AppLogger.userAction(AddSpaceParticipantsFragment::class.java.simpleName, "Add participants to Space")

        if (item.itemId == ViewIds.action_add_participant) {
            val childFragmentManager = fragment.childFragmentManager
            // Skipped once state is saved, because showing the dialog then would commit a fragment
            // transaction after onSaveInstanceState.
            if (!childFragmentManager.isStateSaved) {
                AddParticipantsDialog().show(childFragmentManager, null)
            }
        }
        // Every click is reported as handled, including items other than the add action.
        return true
    }
}
