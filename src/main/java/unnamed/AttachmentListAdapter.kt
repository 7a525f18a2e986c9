/*
 * Shows a list of SpaceAttachment items as upload rows, with DiffUtil matching items by id and
 * comparing their contents with equals. Each bind sets every row element from the item: the name
 * and size, or a hidden description when the file has an image preview; the progress bar until the
 * item is loaded; the delete icon, background and border from isSelected; and the thumbnail once
 * the upload is complete. The row click listener is set once when the holder is created, and the
 * delete listener is set again on each bind.
 */
package unnamed

import android.graphics.Color
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment
import com.torrovo.circuit.R

class AttachmentListAdapter(
    internal val listener: AttachmentActionListener?, private val thumbnailLoader: AttachmentThumbnailLoader
) : ListAdapter<SpaceAttachment, AttachmentViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.upload_file_item, parent, false)
        val holder = AttachmentViewHolder(view, listener, thumbnailLoader)
        // This is set once per created holder, not per bind, so it gets the holder and the adapter
        // rather than a fixed attachment.
        view.setOnClickListener(
            AttachmentClickListener(
                holder, this
            )
        )
        return holder
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = getItem(position)
        val uploadFile = attachment.uploadFile
        if (!uploadFile.hasImagePreview) {
            holder.descriptionLayout.setVisibility(View.VISIBLE)
            holder.name.text = uploadFile.fileName
            // A null size is shown as a zero-byte size instead of failing.
            holder.size.text = Formatter.formatFileSize(
                holder.itemView.context, uploadFile.size ?: 0
            )
        } else {
            holder.descriptionLayout.setVisibility(View.GONE)
        }
        // This is set again on every bind because it captures this position's attachment; a
        // recycled holder would otherwise act on the item it showed before.
        holder.deleteIcon.setOnClickListener(
            SpaceAttachmentClickListener(
                holder, attachment
            )
        )
        with(holder.preview) {
            // The old image is cleared so a recycled row does not show the previous item's
            // thumbnail while it waits, or when this file is not yet fully uploaded.
            setImageDrawable(null)
        }
        holder.progressBar.setVisibility(if (attachment.isLoaded) View.GONE else View.VISIBLE)
        val isSelected = attachment.isSelected
        holder.deleteIcon.visibility = if (isSelected) View.VISIBLE else View.GONE
        with(holder.preview) {
            // The border is reset first so that non-image files always end up with no border; only
            // image files get the primary colour, and only when selected.
            borderColor = Color.TRANSPARENT
            holder.selectedView.background = holder.itemView.context.getDrawable(if (isSelected) R.drawable.file_preview_selected_bg else R.drawable.file_preview_bg)
            if (uploadFile.isImage) {
                borderColor = if (attachment.isSelected) {
                    holder.itemView.context.getColor(ColorIds.primary)
                } else {
                    Color.TRANSPARENT
                }
            }
        }
        // The thumbnail is requested only after the upload finishes; until then the preview stays
        // empty.
        if (uploadFile.isFullyUploaded) {
            holder.attachmentThumbnailLoader.setThumbnail(
                holder.preview, holder.progressBar, uploadFile, holder.itemView.context
            )
        }
    }

    /**
     * The adapter's listener is nullable, so an implementation may never be called.
     */
    interface AttachmentActionListener {

        /**
         * Is called when user taps an attachment's row, to select or deselect it.
         *
         * @param attachment tapped attachment.
         */
        fun onAttachmentSelectionToggled(attachment: SpaceAttachment)

        /**
         * Is called when user taps an attachment's delete icon.
         *
         * @param attachment attachment to delete.
         */
        fun onAttachmentDeleteClicked(attachment: SpaceAttachment)
    }

    companion object {

        val DIFF_CALLBACK: DiffUtil.ItemCallback<SpaceAttachment> = object : DiffUtil.ItemCallback<SpaceAttachment>() {
            override fun areItemsTheSame(oldItem: SpaceAttachment, newItem: SpaceAttachment): Boolean {
                // Identity is the id, so an attachment whose fields changed but whose id stayed
                // the same is rebound in place rather than removed and re-added.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SpaceAttachment, newItem: SpaceAttachment): Boolean {
                // This uses SpaceAttachment's equals, so a rebind happens only for fields that
                // equals compares.
                return oldItem == newItem
            }
        }
    }
}
