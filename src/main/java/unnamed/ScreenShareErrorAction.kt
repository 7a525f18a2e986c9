/*
 * Logs a failed screen-share removal as a warning and shows the matching error toast.
 */
package unnamed

import com.torrovo.circuit.R

class ScreenShareErrorAction<T>(private val presenter: CallVideoPresenter) : Callback<Any?> {
    override fun call(thro: Any?) {
        AppLogger.warning("CallVideoPresenter", (thro as Throwable?).toString())
        presenter.toastMessageManager.showToast(R.string.res_RemoveScreenShareFailed, true)
    }
}
