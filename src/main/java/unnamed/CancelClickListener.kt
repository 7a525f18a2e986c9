/*
 * Shared dialog button listener that cancels the dialog on every click.
 */
package unnamed

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.cancel()
}
