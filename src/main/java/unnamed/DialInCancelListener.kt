package unnamed

import android.content.DialogInterface

class DialInCancelListener(val router: CallSession?) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        AppLogger.userAction("DialInRouter", "Cancel")
        di.cancel()
        // No-op for a null router; other router types throw on cast.
        router?.let { (it as DialInHost.SessionCallback).outer.onDialInCanceled() }
    }
}
