package unnamed

import com.torrovo.circuit.features.videoviewer.viewmodel.VideoPlayerVM

/**
 * Listener to handle the video playback state changes
 *
 * @property videoPlayerVM View model that is updated on player state changes
 */
class VideoPlaybackListener(private val videoPlayerVM: VideoPlayerVM) : MediaPlayer.PlayerStateListener {

    /**
     * Handles player state change
     *
     * @param state the new player state
     */
    override fun onStateChanged(state: Int) {
        // Only state 6 is handled. Every other state leaves the view model unchanged.
        if (state == 6) {
            // postValue lets this run on a background player thread. Observers get the values on
            // the main thread.
            videoPlayerVM.errorEvent.postValue(null)
            videoPlayerVM.booleanEvent.postValue(false)
        }
    }
}
