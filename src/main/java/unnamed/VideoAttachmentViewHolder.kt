package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class VideoAttachmentViewHolder(itemView: View, private val listener: VideoAttachmentAdapter.Listener, private val attachmentThumbnailLoader: AttachmentThumbnailLoader) : RecyclerView.ViewHolder(itemView) {
    private val container: ImageView by bindView(ViewIds.container_video_item_frame)
    private val placeholderIcon: ImageView by bindView(ViewIds.container_video_item_placeholder)
    private val playIcon: ImageView by bindView(ViewIds.container_video_item_icon)
    private val videoProgressBar: ProgressBar by bindView(ViewIds.container_video_item_progress)
    private val name: TextView by bindView(ViewIds.container_video_item_name)
    private val downloadIcon: ImageView by bindView(ViewIds.container_video_item_download)
    private val downloadProgressBar: ProgressBar by bindView(ViewIds.container_video_item_download_progress)

    /**
     * Shows the video's name and its first frame in place of the placeholder; a tap on the frame
     * or the play icon plays it. While the video downloads, a progress bar replaces the download
     * icon.
     */
    fun bind(item: ThreadAttachmentItem) {
        name.text = item.fileName
        videoProgressBar.visibility = View.GONE
        placeholderIcon.visibility = View.GONE
        container.visibility = View.VISIBLE
        Glide.with(itemView).load(item.previewUri ?: item.fileUri).centerCrop().into(container)
        downloadIcon.visibility = if (item.isDownloading) View.GONE else View.VISIBLE
        downloadProgressBar.visibility = if (item.isDownloading) View.VISIBLE else View.GONE
        container.setOnClickListener { listener.onPlayClick(item) }
        playIcon.setOnClickListener { listener.onPlayClick(item) }
    }
}
