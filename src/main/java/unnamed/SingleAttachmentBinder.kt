package unnamed

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.torrovo.circuit.attachments.ImageItem

/**
 * Shows one image, the first of the list, filling the row's preview [container] (its thumbnail
 * when the server made one).
 */
class SingleAttachmentBinder(private val container: FrameLayout) : AttachmentBinder {

    override fun bind(images: List<ImageItem>) {
        val image = images.firstOrNull() ?: return
        val imageView = ImageView(container.context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            contentDescription = image.fileName
        }
        container.addView(imageView)
        val shown = if (image.hasThumbnail()) image.thumbnail else image
        Glide.with(imageView).load(shown.uri).into(imageView)
    }
}
