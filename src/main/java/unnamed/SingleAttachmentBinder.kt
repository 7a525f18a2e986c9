package unnamed

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.torrovo.circuit.attachments.ImageItem
import org.greenrobot.eventbus.EventBus

/**
 * Shows one image, the first of the list, filling the row's preview [container] (its thumbnail
 * when the server made one); a tap opens it in the image viewer.
 */
class SingleAttachmentBinder(private val container: FrameLayout) : AttachmentBinder {

    override fun bind(images: List<ImageItem>) {
        val image = images.firstOrNull() ?: return
        val imageView = ImageView(container.context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adjustViewBounds = true
            // Fitted, not cropped: Glide sizes a wrap_content height as the screen's, which a crop would fill
            scaleType = ImageView.ScaleType.FIT_CENTER
            contentDescription = image.fileName
        }
        // A tap asks the screen (its onPreviewImageClicked) to open the image viewer on it.
        imageView.setOnClickListener { EventBus.getDefault().post(ImageItemsRequest(images.take(1), 0)) }
        container.addView(imageView)
        val shown = image.thumbnail ?: image
        Glide.with(imageView).load(shown.uri).into(imageView)
    }
}
