/*
 * Sends a dialog button press to the owning dialog's listener after logging the user action. The
 * id given at construction picks the branch.
 */
package unnamed

import android.content.DialogInterface

class ButtonClickListener(val id: Int, val fragment: CallBubbleFeatureDialog) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (id) {
            0 -> {
                AppLogger.userAction("CallBubbleFeatureDialogFragment", "Disable")
                // The listener is null once the dialog has detached or if none was found on
                // attach; in that case only the log entry is written.
                fragment.listener?.onDisable()
            }
            1 -> {
                AppLogger.userAction("CallBubbleFeatureDialogFragment", "Enable")
                fragment.listener?.onEnable()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
