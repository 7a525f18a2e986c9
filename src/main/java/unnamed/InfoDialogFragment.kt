/*
 * Shows a simple alert with a title, a message and an OK button. The factory stores both strings
 * in the fragment arguments, and onCreateDialog reads them back when it builds the dialog, so they
 * survive fragment recreation.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

internal class InfoDialogFragment : BaseAppCompatDialogFragment() {
    companion object Factory {
        fun newInstance(title: String, message: String): InfoDialogFragment {
            val fragment = InfoDialogFragment()
            val args = BundleBuilder.bundleOf(
                Pair<String, String?>(
                    "STRING_MESSAGE",
                    message
                ),
                Pair<String, String?>("STRING_TITLE", title)
            )
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // With no arguments an empty bundle is used, so the dialog then shows only the OK button.
        val arguments = this.arguments ?: Bundle.EMPTY
        if (arguments.containsKey("STRING_TITLE")) {
            // Each key is checked separately, so a missing title or message just leaves that part
            // of the alert out.
            builder.setTitle(arguments.getString("STRING_TITLE"))
        }
        if (arguments.containsKey("STRING_MESSAGE")) {
            builder.setMessage(arguments.getString("STRING_MESSAGE"))
        }
        builder.setPositiveButton(
            StringResources2.res_OK
        ) { dialog, which -> this@InfoDialogFragment.dismissInternal(false, false) }
        return builder.create()
    }
}
