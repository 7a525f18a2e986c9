/*
 * Shows a prompt asking whether to enable or disable a feature and reports the choice, or a
 * dismissal, to a CallBubbleFeatureListener. The listener is resolved on attach, preferring the
 * parent fragment over the host context, and cleared on detach. ButtonClickListener reads it back
 * through this fragment's listener field when a button is pressed.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.torrovo.circuit.R

class CallBubbleFeatureDialog : BaseAppCompatDialogFragment() {
    interface CallBubbleFeatureListener {
        fun onEnable()
        fun onDisable()
        fun onDismissed()
    }

    var listener: CallBubbleFeatureListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If neither the parent fragment nor the context implements the interface, a listener
        // assigned directly beforehand is kept.
        listener = when {
            parentFragment is CallBubbleFeatureListener -> parentFragment as CallBubbleFeatureListener
            context is CallBubbleFeatureListener -> context
            else -> listener
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    override fun onCancel(dialog: DialogInterface) {
        listener?.onDismissed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppLogger.info(this.javaClass.simpleName, "Show: CallBubbleFeatureDialog")
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setMessage(R.string.res_ActiveCallWidgetFeaturePrompt)
        // The negative button uses id 0 (disable) and the positive button uses id 1 (enable);
        // these ids must match the branches in ButtonClickListener.
        alertDialogBuilder.setNegativeButton(R.string.res_Disable, ButtonClickListener(0, this))
        alertDialogBuilder.setPositiveButton(R.string.res_Enable, ButtonClickListener(1, this))
        val dialog = alertDialogBuilder.create()
        // Touching outside does not close the dialog, but a back press can still cancel it, which
        // reaches onCancel.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    companion object
}
