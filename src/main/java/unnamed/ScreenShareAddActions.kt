package unnamed

import rx.functions.Action0

/**
 * The two steps after a screen share was asked for: kind 0 runs when the request ends either way
 * and refreshes the local video and the permissions shown; kind 1 runs when the share was added.
 */
class ScreenShareAddActions(private val kind: Int, private val presenter: CallVideoPresenter) : Action0 {
    override fun call() {
        val view = presenter.view as ConversationCallFragment
        when (kind) {
            0 -> {
                view.updateLocalVideoView()
                view.refreshPermissionsUi()
            }
            else -> {
                AppLogger.info("CallVideoPresenter", "addScreenShare: succeed")
                view.onScreenShareStateChanged()
            }
        }
    }
}
