/*
 * Cancels the pending log attachment in the activity's input view model when the dialog it is set
 * on gets cancelled.
 */
package unnamed

import android.content.DialogInterface
import com.torrovo.circuit.ncm.feed.input.FullscreenInputActivity

internal class AttachLogsCancelListener(private val activity: FullscreenInputActivity) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        activity.inputViewModel.cancelAttachLogs()
    }
}
