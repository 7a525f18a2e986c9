/*
 * Takes a Pair of an UploadFile and an ImageSizeCache and opens the resize-image dialog for that
 * file with the cached sizes, using the activity's fragment manager and resize listener. A null
 * value does nothing.
 */
package unnamed

import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.ncm.feed.input.FullscreenInputActivity

class ResizeImageObserver<T : Any>(val activity: FullscreenInputActivity) : Consumer<T?> {

    override fun accept(t: T?) {
        t?.let {
            with (it as Pair<*, *>) {
                val (file, imageCache) = it as Pair<UploadFile, ImageSizeCache>
                ConversationUtils.showResizeImageDialog(
                    activity.supportFragmentManager,
                    activity.resizeImageListener,
                    imageCache.sizes,
                    file
                )
            }
        }
    }
}
