/*
 * Shows a non-cancelable single-choice dialog for choosing where incoming calls go. Each tapped
 * item, or the Cancel button, is passed to the listener as its index or button code.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import com.torrovo.circuit.R

class CallForwardDialogFragment : BaseDialogFragment() {

    var listener: PositionSelectionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(activity)
        val selectionListener = DialogInterface.OnClickListener { _, which ->
            Handler().postDelayed(ActivityCheckRunnable(this), 500)
            listener?.onIndexSelected(which)
        }
        isCancelable = false
        // The -1 passed below starts the list with no item checked.
        builder.setTitle(R.string.res_SendIncomingCallsTo)
                .setSingleChoiceItems(R.array.call_forward_setting_items, -1, selectionListener)
                .setNegativeButton(resources.getString(R.string.res_Cancel), selectionListener)
        // Create the AlertDialog object and return it
        return builder.create()
    }

    companion object {
        const val DEFAULT_CHOICE = 0
    }
}
