/*
 * Binds a list of SpaceAttachment values to upload_file_item rows through ListAdapter, which diffs
 * each submitted list against the shown one by id and equality. Both kinds of tap go to a nullable
 * listener, so without a listener they do nothing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment

/**
 * The attachments of a space message being written: one row each with the file's type icon,
 * name and size, a progress wheel until the file is uploaded, and a delete icon. A tap on the
 * row selects or deselects it ([AttachmentActionListener.onAttachmentSelectionToggled]); a tap on the
 * delete icon deletes it ([AttachmentActionListener.onAttachmentDeleteClicked]).
 */
class SpaceAttachmentAdapter(
    private val listener: AttachmentActionListener?,
    private val attachmentThumbnailLoader: AttachmentThumbnailLoader
) : ListAdapter<SpaceAttachment, SpaceAttachmentAdapter.ViewHolder>(diffCallback) {

    interface AttachmentActionListener {
        fun onAttachmentDeleteClicked(attachment: SpaceAttachment)
        fun onAttachmentSelectionToggled(attachment: SpaceAttachment)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.upload_file_item)
        val progress: ProgressBar = itemView.findViewById(R.id.progress_wheel)
        val name: TextView = itemView.findViewById(R.id.file_name)
        val size: TextView = itemView.findViewById(R.id.file_size)
        val delete: ImageView = itemView.findViewById(R.id.delete_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.upload_file_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = getItem(position)
        val file = attachment.uploadFile
        // A missing MIME type is passed as an empty string, which leaves the choice of icon for
        // that case to FileIconMapper.
        holder.icon.setImageResource(FileIconMapper.iconForMimeType(file.mimeType ?: ""))
        holder.name.text = file.fileName
        // An unknown size is formatted as 0 bytes.
        holder.size.text = formatBytes(file.size ?: 0L, 1)
        holder.progress.visibility = if (attachment.isLoaded) View.GONE else View.VISIBLE
        holder.itemView.isSelected = attachment.isSelected
        // Both lambdas capture the attachment from this bind, so a tap reports the item the row
        // showed when it was last bound.
        holder.itemView.setOnClickListener { listener?.onAttachmentSelectionToggled(attachment) }
        holder.delete.setOnClickListener { listener?.onAttachmentDeleteClicked(attachment) }
    }

    private companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SpaceAttachment>() {
            // Rows are matched by id, so an attachment with the same id updates its row in place
            // rather than being removed and inserted again.
            override fun areItemsTheSame(oldItem: SpaceAttachment, newItem: SpaceAttachment) = oldItem.id == newItem.id

            // Contents are compared with equals; when it reports a difference, the row is rebound
            // through onBindViewHolder.
            override fun areContentsTheSame(oldItem: SpaceAttachment, newItem: SpaceAttachment) = oldItem == newItem
        }
    }
}
