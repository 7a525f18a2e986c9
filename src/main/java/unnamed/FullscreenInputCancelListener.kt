/*
 * Dialog click listener that cancels attaching logs through the fullscreen input activity's view
 * model, whichever button was clicked.
 */
package unnamed

import android.content.DialogInterface
import com.torrovo.circuit.ncm.feed.input.FullscreenInputActivity

class FullscreenInputCancelListener(val activity: FullscreenInputActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.inputViewModel.cancelAttachLogs()
    }
}
