package unnamed

/**
 * The call screen's video part: the local camera view is redrawn when its track arrives, and the
 * video controls when screen sharing stops or its permission is revoked.
 */
interface CallVideoView {
    fun updateLocalVideoView()

    fun updateVideoControls()
}
