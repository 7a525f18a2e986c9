package unnamed

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.torrovo.circuit.attachments.ImageItem
import org.greenrobot.eventbus.EventBus

/**
 * Shows two or more images side by side in the row's preview [container], each as its thumbnail
 * when the server made one; a tap opens the image viewer at that image.
 */
class MultiAttachmentBinder(private val container: FrameLayout) : AttachmentBinder {

    override fun bind(images: List<ImageItem>) {
        val row = LinearLayout(container.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        for ((index, image) in images.withIndex()) {
            val imageView = ImageView(container.context).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.CENTER_CROP
                contentDescription = image.fileName
            }
            // A tap asks the screen (its onPreviewImageClicked) to open the image viewer at this image.
            imageView.setOnClickListener { EventBus.getDefault().post(ImageItemsRequest(images, index)) }
            row.addView(imageView)
            val shown = image.thumbnail ?: image
            Glide.with(imageView).load(shown.uri).into(imageView)
        }
        container.addView(row)
    }
}
