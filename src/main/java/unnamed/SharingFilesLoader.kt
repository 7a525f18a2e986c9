/*
 * Copies the presenter's current shared file URIs into the cache and replaces its sharing data
 * with the copies, typed by the given data; without file data the list is empty.
 */
package unnamed

import com.torrovo.circuit.sharingdata.domain.SharingData
import com.torrovo.circuit.sharingdata.presentations.SharingPresenter
import java.util.concurrent.Callable

internal class SharingFilesLoader(
    private val presenter: SharingPresenter,
    private val data: SharingData
) : Callable<Unit> {

    override fun call() {
        val oldData = presenter.sharingData as? SharingData.FileSharingData
        val newContent = oldData?.dataUris?.map {
            presenter.appFiles.copyToCache(it)
        } ?: emptyList()
        presenter.sharingData = SharingData.FileSharingData(newContent, data.dataType)
    }

}
