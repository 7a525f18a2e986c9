/*
 * Builds a Yes/No AlertDialog with an optional title and message taken from its arguments. Yes
 * passes this fragment's tag to a ConfirmListener, and No dismisses the dialog. onAttach chooses
 * the listener, preferring the parent fragment over the host context; when neither implements the
 * interface, Yes reports nothing.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.torrovo.circuit.R.string

internal class ConfirmDialogFragment : BaseAppCompatDialogFragment() {
    companion object {
        private const val ID_STRING_TITLE_KEY = "ID_STRING_TITLE"
        private const val STRING_MESSAGE_KEY = "STRING_MESSAGE"
    }

    /**
     * click handle for positive button
     */
    interface ConfirmListener {
        fun onConfirmed(tag: String?)
    }

    private var listener: ConfirmListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        // Missing arguments behave as an empty bundle, which leaves only the two buttons.
        val args = arguments ?: Bundle.EMPTY

        if (args.containsKey(ID_STRING_TITLE_KEY)) {
            builder.setTitle(args.getInt(ID_STRING_TITLE_KEY))
        }

        if (args.containsKey(STRING_MESSAGE_KEY)) {
            // The message is read as a string resource id, just like the title.
            builder.setMessage(args.getInt(STRING_MESSAGE_KEY))
        }

        builder.setPositiveButton(string.res_Yes) { _, _ ->
            listener?.onConfirmed(tag)
        }

        builder.setNegativeButton(string.res_No) { _, _ ->
            dismiss()
        }

        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        if (parent is ConfirmListener) {
            listener = parent
        } else if (context is ConfirmListener) {
            listener = context
        }
    }
}
