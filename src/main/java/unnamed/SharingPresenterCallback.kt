/*
 * Completes a sharing load. It clears the presenter's loading flag and indicator, installs a
 * thumbnail header factory when sharing data exists, and then passes any pending item to
 * shareItem.
 */
package unnamed

import com.torrovo.circuit.sharingdata.presentations.SharingPresenter

class SharingPresenterCallback(private val presenter: SharingPresenter) : Callback<Any?>{

    override fun call(t: Any?) {
        presenter.loading = false
        presenter.view.hideLoading()
        val sharingData = presenter.sharingData
        if (sharingData != null) {
            (presenter.view as ConversationView).setHeaderFactory(SharingPresenterInitThumbnail(sharingData, presenter))
        }
        val pendingItem = presenter.pendingItem
        if (pendingItem != null) {
            presenter.shareItem(pendingItem)
        }
    }

}
