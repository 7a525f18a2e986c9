package unnamed

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.torrovo.circuit.attachments.ImageItem

/**
 * Shows two or more images side by side in the row's preview [container], each as its thumbnail
 * when the server made one.
 */
class MultiAttachmentBinder(private val container: FrameLayout) : AttachmentBinder {

    override fun bind(images: List<ImageItem>) {
        val row = LinearLayout(container.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        for (image in images) {
            val imageView = ImageView(container.context).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.CENTER_CROP
                contentDescription = image.fileName
            }
            row.addView(imageView)
            val shown = if (image.hasThumbnail()) image.thumbnail else image
            Glide.with(imageView).load(shown.uri).into(imageView)
        }
        container.addView(row)
    }
}
