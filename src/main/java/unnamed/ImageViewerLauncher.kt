package unnamed

import android.content.Context
import android.content.Intent
import com.torrovo.circuit.attachments.ImageItem

/** Opens the image viewer (ImageViewerActivity) on [items], at the one at [selected]. */
fun Context.openImageViewer(items: List<ImageItem>, selected: Int) {
    startActivity(
        Intent().setClassName(this, "com.torrovo.circuit.features.imageviewer.view.ImageViewerActivity")
            .putExtra("extraImageItems", ArrayList(items))
            .putExtra("extraSelectedItem", selected)
    )
}
