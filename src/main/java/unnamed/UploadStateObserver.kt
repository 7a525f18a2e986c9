package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.attachments.fileuploading.view.SpaceAttachmentsFragment

/**
 * Hands the attachments' upload state to the space screens: for states 1 and 3 (all uploaded or
 * not) the shared isUploading flag, which is true while an upload runs; states 0 and 2 (back under
 * the attachment limit) are logged.
 */
class UploadStateObserver(private val state: Int, private val fragment: SpaceAttachmentsFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        when (state) {
            1, 3 -> fragment.spacesSharedVM.isUploading.value = value == false
            else -> AppLogger.info("SpaceAttachmentsFragment", "attachment limit reached: $value")
        }
    }
}
