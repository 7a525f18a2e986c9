/*
 * Gives input focus to the player fragment's video view when run.
 */
package unnamed

import com.torrovo.circuit.features.videoviewer.view.VideoPlayerFragment

class VideoFocusRunnable(val fragment: VideoPlayerFragment) : Runnable {
	override fun run() {
		fragment.videoView.requestFocus()
	}
}
