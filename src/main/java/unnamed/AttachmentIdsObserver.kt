/*
 * LiveData observer that copies a non-null list of attachment ids into the edit-message fragment's
 * view model and then refreshes it, ignoring null values.
 */
package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment

class AttachmentIdsObserver<T>(private val fragment: EditMessageFragment) : Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) {
            @Suppress("UNCHECKED_CAST")
            val attachmentsIds = value as List<String>
            val viewModel = fragment.viewModel
            // Only push the ids to the view model when they actually changed
            if (viewModel.attachmentIds != attachmentsIds) {
                // The ids are stored before refresh runs, so refresh sees the new list; an equal
                // list causes no refresh.
                viewModel.attachmentIds = attachmentsIds
                viewModel.refresh()
            }
        }
    }
}
