/*
 * Shows a confirmation alert whose message and button labels are string resource ids read from the
 * arguments. It reports button clicks, and the click flags at destruction, to an optional
 * listener. Create it through newInstance so that all three argument keys are set. The caller
 * assigns the listener as a public field.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

class SettingsConfirmDialogFragment() : BaseAppCompatDialogFragment() {
    var listener: ConfirmDialogListener? = null
    private var yesClicked = false
    private var noClicked = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        // Without arguments an empty bundle is used, so the dialog shows no message and no
        // buttons.
        val bundle = arguments ?: Bundle.EMPTY

        if (bundle.containsKey("STRING_MESSAGE")) {
            builder.setMessage(bundle.getInt("STRING_MESSAGE"))
        }

        if (bundle.containsKey("ID_STRING_YES")) {
            builder.setPositiveButton(bundle.getInt("ID_STRING_YES")) { dialog, which ->
                noClicked = true
                listener?.onCancelled(tag)
            }
        }

        if (bundle.containsKey("ID_STRING_NO")) {
            builder.setNegativeButton(bundle.getInt("ID_STRING_NO")) { dialog, which ->
                yesClicked = true
                listener?.onConfirmed(tag)
                dismissInternal(false, false)
            }
        }
        return builder.create()
    }

    /**
     * Reports which click flags were set. Both stay false when the dialog closes without a button
     * press.
     */
    override fun onDestroy() {
        listener?.onDismissed(tag, yesClicked, noClicked)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(message: Int, yes: Int, no: Int): SettingsConfirmDialogFragment {
            val dialog = SettingsConfirmDialogFragment()
            dialog.arguments = BundleBuilder.toBundle(
                "STRING_MESSAGE" to message,
                "ID_STRING_YES" to yes,
                "ID_STRING_NO" to no
            )
            return dialog
        }
    }

    interface ConfirmDialogListener {
        fun onDismissed(tag: String?, yes: Boolean, neutral: Boolean)
        fun onConfirmed(tag: String?)
        fun onCancelled(tag: String?)
    }
}
