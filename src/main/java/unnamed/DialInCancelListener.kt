/*
 * Dialog button handler that logs the cancel, closes the dialog, then tells the hangup listener
 * the dial-in was canceled.
 */
package unnamed

import android.content.DialogInterface

class DialInCancelListener(val router: HangupListener?) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        AppLogger.userAction("DialInRouter", "Cancel")
        di.cancel()
        // No-op for a null router.
        router?.onDialInCanceled()
    }
}
