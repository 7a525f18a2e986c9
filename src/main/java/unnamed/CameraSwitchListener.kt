/*
 * Handles the WebRTC camera switch result for the call video presenter. On success it stores the
 * new facing and advances the active speaker index when more than two video tracks exist. It then
 * reports the selected track to the toggle listener and refreshes the local preview; on failure it
 * only logs.
 */
package unnamed

import org.webrtc.CameraVideoCapturer

internal class CameraSwitchListener(
    private val presenter: CallVideoPresenter,
    private val callController: ToggleListener,
) : CameraVideoCapturer.CameraSwitchHandler {
    override fun onCameraSwitchDone(isFrontCamera: Boolean) {
        AppLogger.userAction("CallVideoPresenter", "switchCamera: succeed")
        presenter.callVideoManager.pendingValue = isFrontCamera
        // The index wraps around: with three tracks, index 2 becomes 0 and index 0 becomes 1.
        if (presenter.videoTracks.size > 2) {
            if (presenter.videoTracks.size - 1 == presenter.callVideoManager.activeSpeakerIndex) {
                val videoManager = presenter.callVideoManager
                synchronized(videoManager) {
                    videoManager.activeSpeakerIndex = 0
                }
            } else {
                val videoManager = presenter.callVideoManager
                val nextIndex = videoManager.activeSpeakerIndex + 1
                synchronized(videoManager) {
                    videoManager.activeSpeakerIndex = nextIndex
                }
            }
            val broadcastCapability = presenter.videoTracks[presenter.callVideoManager.activeSpeakerIndex]
            callController.onChanged(broadcastCapability.orderNumber, broadcastCapability.frontFacing)
        }
        // Expects the presenter's view to be a ConversationCallFragment; any other view throws
        // ClassCastException here.
        val activityController = presenter.view as ConversationCallFragment
        activityController.updateLocalVideoView()
    }

    override fun onCameraSwitchError(error: String) {
        AppLogger.userAction("CallVideoPresenter", "switchCamera: failed: $error")
    }
}
