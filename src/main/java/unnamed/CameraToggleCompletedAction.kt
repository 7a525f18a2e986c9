package unnamed

import rx.functions.Action0

/**
 * The camera was toggled: the call's state events bring the new local video, and the screen's video
 * controls show it. [wasEnabled] is the camera's state before the toggle.
 */
class CameraToggleCompletedAction(private val presenter: CallVideoPresenter, private val wasEnabled: Boolean) : Action0 {
    override fun call() {
        AppLogger.info("CallVideoPresenter", "toggleCamera: succeed, camera ${if (wasEnabled) "off" else "on"}")
        (presenter.view as ConversationCallFragment).updateVideoControls()
    }
}
