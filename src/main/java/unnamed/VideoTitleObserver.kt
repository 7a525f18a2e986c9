/*
 * Sets each non-null emitted value, which must be a String, as the video player's toolbar title.
 */
package unnamed

import com.torrovo.circuit.features.videoviewer.view.VideoPlayerFragment

class VideoTitleObserver<T : Any>(private val fragment: VideoPlayerFragment) : Consumer<T?> {

    override fun accept(t: T?) {
        if (t != null) {
            val title = t as String
            fragment.toolbar.setTitle(title)
        }
    }
}
