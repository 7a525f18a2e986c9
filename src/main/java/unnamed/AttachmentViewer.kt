package unnamed

import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.attachments.VideoItem

/**
 * A screen that shows a message's images and videos in full.
 */
interface AttachmentViewer {
    fun openImages(imageItems: List<ImageItem>)

    fun openVideo(videoItem: VideoItem)
}
