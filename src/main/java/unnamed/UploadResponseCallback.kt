package unnamed

import com.torrovo.circuit.data.UploadFileResponse

class UploadResponseCallback(private val presenter: FeedInputPresenter) : zj<Any> {
    override fun a(t: Any?) {
        // Null is ignored; other values must be UploadFileResponse or the cast throws.
        t?.let {
            presenter.onUploadSuccess(t as UploadFileResponse)
        }
    }
}
