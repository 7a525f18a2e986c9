package unnamed

import android.content.DialogInterface

/** The "Edit" button of the call forwarding notice's dialog: opens the forwarding number search. */
class EditClickListener(private val presenter: CallForwardingEventPresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = presenter.editForwardingNumber()
}
