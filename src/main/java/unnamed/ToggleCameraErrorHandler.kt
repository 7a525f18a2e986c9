/*
 * Handles a failed camera toggle by logging the failure and showing a toast, and resets the video
 * state only when resetOnError is set.
 */
package unnamed

import com.torrovo.circuit.R

class ToggleCameraErrorHandler<T : Any>(
    private val presenter: CallVideoPresenter,
    private val resetOnError: Boolean
) : Callback<Any?> {
    override fun call(t: Any?) {
        // The argument must be a non-null Throwable, or the cast throws.
        AppLogger.warning("CallVideoPresenter", "toggleCamera: failed: ${t as Throwable}")
        presenter.toastMessageManager.showToast(R.string.res_ToggleVideoFailed, true)
        if (resetOnError) {
            presenter.callVideoManager.resetVideoState()
        }
    }
}
