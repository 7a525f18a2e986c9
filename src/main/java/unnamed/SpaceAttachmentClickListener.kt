/*
 * Click handler that passes a delete request for one space attachment to the view holder's
 * listener; nothing happens when that listener is null.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment

class SpaceAttachmentClickListener(private val owner: AttachmentViewHolder, private val attachment: SpaceAttachment) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.listener?.onAttachmentDeleteClicked(attachment)
    }
}
