/*
 * Shows a confirmation dialog with Cancel and Add buttons and reports the choice to a listener
 * found at attach time. A parent fragment that implements Listener is chosen before the host
 * context. The listener is cleared on detach. Both callbacks pass NAME as the source, so one
 * listener can tell this dialog apart from others.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.torrovo.circuit.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle

class AddParticipantsDialog : BaseAppCompatDialogFragment() {
    private var listener: Listener? = null

    interface Listener {
        fun onCancelClicked(source: String)

        fun onAddClicked(source: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialogBuilder = AlertDialog.Builder(requireContext())
        // Set on both the fragment and the builder, so neither the back key nor an outside touch
        // closes the dialog.
        isCancelable = false

        dialogBuilder.setTitle(getString(R.string.res_AddMember))
            .setMessage(getString(R.string.res_SpacePickerInfo))
            .setCancelable(false)
            .setNegativeButton(getString(R.string.res_Cancel)) { _, _ ->
                listener?.onCancelClicked(NAME)
                dismiss()
            }
            .setPositiveButton(getString(R.string.res_Add)) { _, _ ->
                listener?.onAddClicked(NAME)
                dismiss()
            }

        return dialogBuilder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        if (parent is Listener) {
            listener = parent
        } else if (context is Listener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        const val NAME = "AddParticipantsDialog"
    }
}
