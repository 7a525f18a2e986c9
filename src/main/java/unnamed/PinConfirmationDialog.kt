package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.torrovo.circuit.R

/**
 * [DialogFragment] to present a [AlertDialog] that displays a message regarding
 * unpinning a topic space.
 */
class PinConfirmationDialog : DialogFragment() {

    /**
     * Stays null unless the parent fragment or host implements the interface.
     */
    var listener: PinConfirmationDialogListener? = null

         /**
     * Options from which the user can choose in the dialog.
     */
    interface PinConfirmationDialogListener {
   
        /**
         * Called when the user wants to unpin the topic space.
         */
        fun onUnpin()
   
        /**
         * Called when the user doesn't want to unpin the topic space.
         */
        fun onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.res_UnpinTopicSpace)
        // Calls onUnpin only when a listener is set.
        builder.setPositiveButton(R.string.res_Unpin) { _, _ ->
            listener?.onUnpin()
        }
        // Cancel closes the dialog without calling the listener.
        builder.setNegativeButton(R.string.res_Cancel) { _, _ ->
            dismiss()
        }
        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the host context.
        if (parentFragment is PinConfirmationDialogListener) {
            listener = parentFragment as PinConfirmationDialogListener?
        } else if (context is PinConfirmationDialogListener) {
            listener = context
        }
    }

}
