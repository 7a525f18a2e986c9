/*
 * On a loading error, clears the presenter's loading flag, hides the loading indicator and logs
 * the throwable.
 */
package unnamed

import com.torrovo.circuit.sharingdata.presentations.SharingPresenter

internal class SharingLoadingErrorHandler(private val presenter: SharingPresenter) : Callback<Any?> {
    override fun call(t: Any?) {
        // The cast fails for null or for any value that is not a Throwable.
        val error = t as Throwable
        presenter.loading = false
        presenter.view.hideLoading()
        AppLogger.errorWithThrowable(
                "SharingPresenter", error)
    }
}
