package unnamed

import com.torrovo.circuit.attachments.ImageItem

/** Shows the images of a feed row in the row's preview container. */
interface AttachmentBinder {
    fun bind(images: List<ImageItem>)
}
