package unnamed

import android.content.DialogInterface

/** The "Disable" button of the call forwarding notice's dialog: turns forwarding off. */
class DisableClickListener(private val presenter: CallForwardingEventPresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = presenter.disableForwarding()
}
