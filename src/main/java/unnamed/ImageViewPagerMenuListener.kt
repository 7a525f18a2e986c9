/*
 * Handles the image viewer toolbar menu; only the download item acts, and every click is reported
 * as handled.
 */
package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.torrovo.circuit.R
import com.torrovo.circuit.features.imageviewer.view.ImageViewPagerFragment

class ImageViewPagerMenuListener(private val fragment: ImageViewPagerFragment) :
    Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        AppLogger.userAction("ImageViewPagerFragment", "Clear input")
        when (item.itemId) {
            R.id.action_download -> {

                // A true result means a permission request was started, so no download happens on
                // this click.
                if (!fragment.requestPermissionIfNeeded(1)) {
                    fragment.viewModel.downloadImage()
                }
            }
        }
        return true
    }
}
