package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.attachments.fileuploading.view.SpaceAttachmentsFragment

/**
 * In edit mode, once the message to edit is pending: on the screen's first creation
 * ([firstCreation]), the attachments of the edited message (the shared edit draft) are put into
 * the attachments view model and shown. A restored screen keeps what its view model holds.
 */
class AttachmentsLoader(private val fragment: SpaceAttachmentsFragment, private var firstCreation: Boolean) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value != true || !firstCreation) return
        firstCreation = false
        val attachments = fragment.spacesSharedVM.sharedSpaceItemsHolder.secondary.attachments ?: return
        with(fragment.attachmentsViewModel) {
            store.clearAttachments()
            store.addAttachments(attachments)
            attachmentsLiveData.value = store.getAttachments()
        }
    }
}
