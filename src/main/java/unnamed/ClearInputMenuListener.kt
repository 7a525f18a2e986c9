/*
 * Handles toolbar menu clicks on the create-topic fragment: the clear-input item empties the
 * subject and content fields, then filters uploaded attachments and sets the attachment trigger to
 * null on the shared spaces view model.
 */
package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.torrovo.circuit.createtopic.view.SpaceCreateTopicFragment

class ClearInputMenuListener(private val fragment: SpaceCreateTopicFragment) :
    Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Logged for every item, before the id is checked.
        AppLogger.userAction("SpaceCreateTopicFragment", "Clear input and attachments")
        if (item.itemId == CreateTopicIds.action_clear_input) {
            with(fragment.binding) {
                subject.text.clear()
                content.text.clear()
            }
            fragment.spacesSharedVM.run {
                AppLogger.info("spacesSharedVM", "removeAllAttachments")
                filterUploadedAttachments(false)
                addAttachmentTrigger.setValue(null)
            }
        }
        // True for any item, so other items also count as handled.
        return true
    }
}
