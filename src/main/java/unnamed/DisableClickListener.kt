package unnamed

import android.content.DialogInterface

/** The forwarding notice's "Disable" button: turns call forwarding off. */
class DisableClickListener(private val presenter: CallForwardingEventPresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        presenter.disableForwarding()
    }
}
