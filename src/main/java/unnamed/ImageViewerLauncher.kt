package unnamed

import android.content.Context
import android.content.Intent
import com.torrovo.circuit.attachments.ImageItem

/**
 * Opens the image viewer (ImageViewerActivity) on [items], at the one at [selected]. Outside an
 * activity the viewer starts in a new task.
 */
fun Context.openImageViewer(items: List<ImageItem>, selected: Int) {
    val intent = Intent().setClassName(this, "com.torrovo.circuit.features.imageviewer.view.ImageViewerActivity")
        .putExtra("extraImageItems", ArrayList(items))
        .putExtra("extraSelectedItem", selected)
    if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
