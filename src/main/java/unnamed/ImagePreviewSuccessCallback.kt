package unnamed

import android.content.Context
import android.view.View

/** A page of the image viewer finished loading: its spinner goes. */
internal class ImagePreviewSuccessCallback(
    private val adapter: ImagePreviewAdapter,
    private val holder: ImagePreviewAdapter.PreviewViewHolder,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        holder.progressWheel.visibility = View.GONE
    }
}
