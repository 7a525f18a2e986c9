/*
 * Passes each non-null observed value to the presenter as a successful upload, cast to
 * UploadFileResponse.
 */
package unnamed

import com.torrovo.circuit.data.UploadFileResponse
import androidx.lifecycle.Observer

class UploadResponseCallback(private val presenter: FeedInputPresenter) : Observer<Any> {
    override fun onChanged(t: Any?) {
        t?.let {
            presenter.onUploadSuccess(t as UploadFileResponse)
        }
    }
}
