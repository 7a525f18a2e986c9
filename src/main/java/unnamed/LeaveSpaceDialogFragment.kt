/*
 * Asks the user to confirm leaving a space and reports the choice to a listener picked on attach,
 * preferring the parent fragment over the host context. Both callbacks pass the dialog tag as the
 * source.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

class LeaveSpaceDialogFragment : BaseDialogFragment() {

    interface LeaveSpaceDialogListener {
        fun onLeaveSpaceConfirmed(source: String?)
        fun onLeaveSpaceCancelled(source: String?)
    }

    private var listener: LeaveSpaceDialogListener? = null

    /**
     * The dialog is not cancelable, so it ends only through one of its two buttons. Each button
     * notifies the listener before dismissing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(com.torrovo.circuit.R.string.res_SpaceLeave))
            setMessage(getString(com.torrovo.circuit.R.string.res_LeaveSpaceMessage))
            setCancelable(false)

            setNegativeButton(getString(com.torrovo.circuit.R.string.res_Cancel), {
                _, _ -> run {
                    listener?.onLeaveSpaceCancelled(Companion.FRAGMENT_TAG)
                    dismiss()
                }
            })

            setPositiveButton(getString(com.torrovo.circuit.R.string.res_Leave), {
                _, _ -> run {
                    listener?.onLeaveSpaceConfirmed(Companion.FRAGMENT_TAG)
                    dismiss()
                }
            })
        }

        return dialogBuilder.create()
    }

    companion object {
        private const val FRAGMENT_TAG = "LeaveSpaceDialog"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When neither the parent fragment nor the context implements the interface, the current
        // listener is kept.
        listener = when {
            parentFragment is LeaveSpaceDialogListener -> {
                parentFragment as LeaveSpaceDialogListener
            }

            context is LeaveSpaceDialogListener -> {
                context
            }

            else -> {
                listener
            }
        }
    }

    /**
     * Clearing the listener keeps the detached fragment from holding its host and stops callbacks
     * after detach.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
