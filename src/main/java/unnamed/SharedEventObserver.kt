package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.attachments.fileuploading.view.SpaceAttachmentsFragment

/**
 * The attachments screen's reaction to a trigger of the space screens: the triggers that add an
 * attachment (0 refresh in edit mode, 2 camera, 3 gallery) open the file picker, asking for the
 * storage permission first; those that clear the input (1 remove in edit mode, 4 add-attachment
 * reset) delete every attachment.
 */
class SharedEventObserver(private val trigger: Int, private val fragment: SpaceAttachmentsFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (trigger) {
            1, 4 -> fragment.attachmentsViewModel.deleteAll()
            else -> SpaceAttachmentsFragment.launchFilePickerIfAllowed(fragment)
        }
    }
}
