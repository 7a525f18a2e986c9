package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment

class AttachmentClickListener(private val viewHolder: AttachmentViewHolder,
                              private val adapter: AttachmentListAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        val position: Int = viewHolder.getAdapterPosition()
        // NO_POSITION means the holder is no longer bound to a position
        if (position != RecyclerView.NO_POSITION) {
            // Without a listener the click does nothing. The attachment is read at click time, so
            // a row that moved toggles its current item.
            adapter.listener?.run {
                val attachment: SpaceAttachment = adapter.currentList[position]
                onAttachmentSelectionToggled(attachment)
            }
        }
    }
}
