/*
 * Shows a long unexpected-error toast in the player fragment's context for any error, ignoring the
 * error's value.
 */
package unnamed

import android.widget.Toast

import com.torrovo.circuit.features.videoviewer.view.VideoPlayerFragment

class VideoErrorCallback<T>(val fragment: VideoPlayerFragment) : Consumer<T?> {
    override fun accept(error: T?) {
        Toast.makeText(
            fragment.context,
            StringResources.res_UnexpectedError, Toast.LENGTH_LONG
        ).show()
    }
}
