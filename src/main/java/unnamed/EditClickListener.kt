package unnamed

import android.content.DialogInterface

/** The forwarding notice's "Edit" button: leads to the search for another forwarding number. */
class EditClickListener(private val presenter: CallForwardingEventPresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        presenter.goBack()
    }
}
