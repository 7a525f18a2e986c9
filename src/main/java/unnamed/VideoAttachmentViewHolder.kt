package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class VideoAttachmentViewHolder(itemView: View, private val listener: VideoAttachmentAdapter.Listener, private val attachmentThumbnailLoader: AttachmentThumbnailLoader) : RecyclerView.ViewHolder(itemView) {
    private val container: ImageView by bindView(ViewIds.container_video_item_frame)
    private val placeholderIcon: ImageView by bindView(ViewIds.container_video_item_placeholder)
    private val playIcon: ImageView by bindView(ViewIds.container_video_item_icon)
    private val videoProgressBar: ProgressBar by bindView(ViewIds.container_video_item_progress)
    private val name: TextView by bindView(ViewIds.container_video_item_name)
    private val downloadIcon: ImageView by bindView(ViewIds.container_video_item_download)
    private val downloadProgressBar: ProgressBar by bindView(ViewIds.container_video_item_download_progress)
}
