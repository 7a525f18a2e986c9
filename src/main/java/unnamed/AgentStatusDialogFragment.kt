/*
 * Shows a two-choice agent status dialog, preselects the index passed in the CHECKED_ID argument,
 * and reports the tapped choice to an optional listener before cancelling the dialog.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.torrovo.circuit.R

class AgentStatusDialogFragment : BaseAppCompatDialogFragment() {

    interface AgentStatusListener {
        fun onUnavailableSelected()
        fun onAvailableSelected()
    }

    var listener: AgentStatusListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        val items = arrayOfNulls<CharSequence>(2)
        items[0] = getString(R.string.res_AgentStatusUnavailable)
        items[1] = getString(R.string.res_AgentStatusAvailable)
        // With no arguments or no CHECKED_ID key this falls back to 0, which preselects the
        // unavailable entry.
        val checkedItem = arguments?.getInt("CHECKED_ID") ?: 0

        builder.setTitle(R.string.res_AgentStatus)
            .setSingleChoiceItems(items, checkedItem) { dialog, which ->
                listener?.let {
                    // Index 0 is the unavailable entry and any other index counts as available.
                    // The dialog closes even when no listener is set.
                    if (which == 0) {
                        it.onUnavailableSelected()
                    } else {
                        it.onAvailableSelected()
                    }
                }
                dialog.cancel()
            }
            .setNegativeButton(R.string.res_Cancel, CancelClickListener)

        return builder.create()
    }
}
