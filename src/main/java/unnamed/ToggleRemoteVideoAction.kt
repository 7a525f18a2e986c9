/*
 * Rx callback that logs success, then allows remote video exactly when the given flag is false.
 */
package unnamed

import rx.functions.Action0

class ToggleRemoteVideoAction(val presenter: CallVideoPresenter, val enabled: Boolean) : Action0 {

    override fun call() {
        AppLogger.info("CallVideoPresenter", "toggleRemoteVideo: succeed")
        presenter.callVideoManager.setRemoteVideoAllowed(!enabled)
    }
}
