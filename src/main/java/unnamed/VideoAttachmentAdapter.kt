/*
 * Lists the videos of a space item through a ListAdapter, which diffs each new list on its own.
 * Each holder is created with the play listener and the thumbnail loader, and bind hands it the
 * item at its position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.torrovo.circuit.R

/**
 * The videos of a space item: one frame each with the video's name; a tap plays the video
 * through [listener]. Each row's holder gets [attachmentThumbnailLoader].
 */
class VideoAttachmentAdapter(
    private val listener: Listener,
    private val attachmentThumbnailLoader: AttachmentThumbnailLoader
) : ListAdapter<ThreadAttachmentItem, VideoAttachmentViewHolder>(diffCallback) {

    interface Listener {
        fun onPlayClick(item: ThreadAttachmentItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoAttachmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_attachment_item, parent, false)
        // The listener and loader go to a holder once, when it is created, not on each bind.
        return VideoAttachmentViewHolder(view, listener, attachmentThumbnailLoader)
    }

    override fun onBindViewHolder(holder: VideoAttachmentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ThreadAttachmentItem>() {
            // Items match by fileId, so an item whose other values change is rebound in place
            // rather than removed and inserted.
            override fun areItemsTheSame(oldItem: ThreadAttachmentItem, newItem: ThreadAttachmentItem) = oldItem.fileId == newItem.fileId

            // Uses the item's equals, so any change it sees triggers a rebind.
            override fun areContentsTheSame(oldItem: ThreadAttachmentItem, newItem: ThreadAttachmentItem) = oldItem == newItem
        }
    }
}
