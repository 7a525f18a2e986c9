package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.features.imageviewer.view.ImageViewerActivity

/**
 * Opens the image viewer on [images], showing the one at [selected] first. Outside an activity the
 * viewer starts in a new task.
 */
fun Context.openImageViewer(images: List<ImageItem>, selected: Int) {
    val intent = Intent(this, ImageViewerActivity::class.java)
        .putExtra("extraImageItems", ArrayList(images))
        .putExtra("extraSelectedItem", selected)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
