package unnamed

import android.content.Context
import android.view.View
import android.widget.Toast

/** A page of the image viewer could not be loaded: its spinner goes and the user is told. */
internal class ImagePreviewErrorCallback(
    private val adapter: ImagePreviewAdapter,
    private val holder: ImagePreviewAdapter.PreviewViewHolder,
    private val context: Context
) : (Exception?) -> Unit {
    override fun invoke(e: Exception?) {
        AppLogger.warning("ImagePreviewAdapter", "previewImage: load failed: ${e?.message}")
        holder.progressWheel.visibility = View.GONE
        Toast.makeText(context, StringResources2.res_UnexpectedError, Toast.LENGTH_SHORT).show()
    }
}
