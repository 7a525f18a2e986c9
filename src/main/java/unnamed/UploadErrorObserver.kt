/*
 * Forwards each non-null upload error to the presenter; null emissions are ignored.
 */
package unnamed

import com.torrovo.circuit.data.UploadFileException

class UploadErrorObserver(private val presenter: MessageInputPresenter) : DataObserver<UploadFileException?> {

    override fun onChanged(error: UploadFileException?) {
        if (error != null) presenter.showUploadError(error)
    }
}
