/*
 * Handles a failed screen-share attempt: it logs a warning with the error, shows a
 * toggle-video-failed toast through the presenter and resets the video state.
 */
package unnamed

import com.torrovo.circuit.R
import rx.functions.Action1

class ScreenShareFailureAction<T>(
    val presenter: CallVideoPresenter
) : Action1<Throwable> {
    override fun call(error: Throwable) {
        AppLogger.warning("CallVideoPresenter", TextHelper.concatThrowable("addScreenShare: failed: ", error))
        (presenter.toastMessageManager as ToastDisplayer).showToast(R.string.res_ToggleVideoFailed, true)
        presenter.callVideoManager.resetVideoState()
    }
}
