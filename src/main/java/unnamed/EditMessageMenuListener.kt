package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment

/**
 * The edit screen's toolbar actions. Every click is reported as handled; only the clear action
 * changes anything: it empties the fields being edited (a topic's subject and content, or the
 * reply's text) and drops the attachments.
 */
class EditMessageMenuListener(private val fragment: EditMessageFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.action_clear_input) {
            AppLogger.userAction("EditMessageFragment", "Clear input and attachments")
            if (fragment.threadItem?.isSubtitle == true) {
                fragment.binding.spaceCreateTopicSubject.text.clear()
                fragment.binding.spaceCreateTopicContent.text.clear()
            } else {
                fragment.inputText.text.clear()
            }
            fragment.spacesSharedVM.run {
                filterUploadedAttachments(false)
                addAttachmentTrigger.setValue(null)
            }
        }
        return true
    }
}
