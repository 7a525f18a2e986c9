package unnamed

import rx.functions.Action1

/**
 * This callback is called when enabling or disabling remote video is
 * unsuccessful. It only logs the failure.
 */
object RemoteVideoToggleErrorHandler : Action1<Throwable?> {

    override fun call(throwable: Throwable?) {
        // A null throwable is logged as the text "null", and nothing is rethrown.
        AppLogger.warning("CallVideoPresenter", "toggleRemoteVideo: failed: $throwable")
    }
}
